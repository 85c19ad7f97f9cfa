// Stand in for Compose's internal FlingCalculator (a fling's distance and duration from its start velocity) and
// the Android fling spline (the share of the start velocity left at a fraction of the fling), as ChannelPicker's
// copy of the decay spec reads them. The spline is the one Android's Scroller uses.
package fling

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.sign

class FlingInfo(val velocity: Float, val distance: Float, val duration: Long)

class VelocityCurves(private val friction: Float, private val density: Float) {
    private val deceleration = 9.80665f * 39.37f * 160f * density * 0.84f

    fun estimate(velocity: Float): FlingInfo {
        val l = ln(0.35f * abs(velocity) / (friction * deceleration))
        val decelMinusOne = DECELERATION_RATE - 1.0
        val distance = friction * deceleration * exp(DECELERATION_RATE / decelMinusOne * l)
        val duration = (1000.0 * exp(l / decelMinusOne)).toLong()
        return FlingInfo(velocity, (distance * sign(velocity)).toFloat(), duration)
    }

    private companion object {
        val DECELERATION_RATE = ln(0.78) / ln(0.9)
    }
}

class SplinePoint(val distanceFactor: Float, val velocityFactor: Float)

object EasingFunctions {
    private const val SAMPLES = 100
    private val positions = FloatArray(SAMPLES + 1)

    init {
        var xMin = 0f
        for (i in 0 until SAMPLES) {
            val alpha = i.toFloat() / SAMPLES
            var xMax = 1f
            var x: Float
            var coef: Float
            while (true) {
                x = xMin + (xMax - xMin) / 2f
                coef = 3f * x * (1f - x)
                val tx = coef * ((1f - x) * 0.175f + x * 0.35f) + x * x * x
                if (abs(tx - alpha) < 1e-5f) break
                if (tx > alpha) xMax = x else xMin = x
            }
            positions[i] = coef * ((1f - x) * 0.5f + x) + x * x * x
        }
        positions[SAMPLES] = 1f
    }

    /** The spline's distance and velocity factors at [time], a fraction of the fling's duration. */
    fun splineAt(time: Float): SplinePoint {
        val t = time.coerceIn(0f, 1f)
        val index = (SAMPLES * t).toInt()
        if (index >= SAMPLES) return SplinePoint(1f, 0f)
        val tInf = index.toFloat() / SAMPLES
        val tSup = (index + 1).toFloat() / SAMPLES
        val dInf = positions[index]
        val dSup = positions[index + 1]
        val velocity = (dSup - dInf) / (tSup - tInf)
        return SplinePoint(dInf + (t - tInf) * velocity, velocity)
    }
}
