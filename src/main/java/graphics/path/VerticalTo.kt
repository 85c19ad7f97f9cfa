package graphics.path

/** A vertical line segment to [y]. */
data class VerticalTo(val y: Float) : PathSegment(3, false, false)
