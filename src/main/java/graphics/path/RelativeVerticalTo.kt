package graphics.path

/**
 * Relative vertical line.
 */
data class RelativeVerticalTo(
    val dy: Float
) : PathSegment()
