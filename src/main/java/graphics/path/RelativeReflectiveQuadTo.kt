package graphics.path

/**
 * Relative shorthand quadratic.
 */
data class RelativeReflectiveQuadTo(
    val dx: Float,
    val dy: Float
) : PathSegment(hasParams = true)
