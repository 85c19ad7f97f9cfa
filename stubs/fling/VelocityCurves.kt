// Stand in for Compose's internal FlingCalculator (a fling's distance and duration from its start velocity) and
// the Android fling spline (the share of the start velocity left at a fraction of the fling), as ChannelPicker's
// copy of the decay spec reads them, and under the names animation/SpringAnimation reads them (`q.VelocityCurves`,
// `q.EasingFunctions`: deceleration, friction, physicalCoefficient, decayInfo, position). The spline is the one
// Android's Scroller uses. A fling's distance is unsigned: both copies give it the velocity's sign themselves.
package fling

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln

class FlingInfo(val velocity: Float, val distance: Float, val duration: Long) {
    val durationMillis: Long get() = duration
}

class VelocityCurves(val friction: Float, private val density: Float) {
    val physicalCoefficient = 9.80665f * 39.37f * 160f * density * 0.84f

    /** The spline's deceleration at [velocity]: the log of the velocity over the friction's. */
    fun deceleration(velocity: Float): Double = ln(0.35f * abs(velocity) / (friction * physicalCoefficient).toDouble())

    fun estimate(velocity: Float): FlingInfo {
        val l = deceleration(velocity)
        val decelMinusOne = DECELERATION_RATE - 1.0
        val distance = friction * physicalCoefficient * exp(DECELERATION_RATE / decelMinusOne * l)
        val duration = (1000.0 * exp(l / decelMinusOne)).toLong()
        return FlingInfo(velocity, distance.toFloat(), duration)
    }

    fun decayInfo(velocity: Float): FlingInfo = estimate(velocity)

    private companion object {
        val DECELERATION_RATE = ln(0.78) / ln(0.9)
    }
}

class SplinePoint(val distanceFactor: Float, val velocityFactor: Float) {
    val distance: Float get() = distanceFactor
}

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
    fun position(time: Float): SplinePoint = splineAt(time)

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
