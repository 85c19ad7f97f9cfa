package app.recording

/**
 * The transform of CollectorAdapter's one-argument constructor (kind 4), which stores each value in a flow of floats:
 * [LONG_VALUE] takes a number as that float.
 */
object VolumeFunction {
    val LONG_VALUE: (Any?) -> Any? = { (it as Number).toFloat() }
}
