// The fling calculator, the fling spline and the deceleration rate under the lost names that animation/SpringAnimation
// (Compose's decay animation, copied) reads them by: the same stand-ins as ChannelPicker's decay spec reads (`stubs/fling`).
package q

import kotlin.math.ln

typealias VelocityCurves = fling.VelocityCurves
typealias EasingFunctions = fling.EasingFunctions

object DecayConstants {
    val decayRatio: Double = ln(0.78) / ln(0.9)
}
