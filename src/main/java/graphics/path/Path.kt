/*
 * Holds an immutable group node: a name, rotation, pivot, scale and translation values, a list of
 * PathSegment nodes and child ChannelQueries. Equality and hashing compare all ten properties by
 * value, so two separately built groups with the same contents are equal. Iterating a group yields
 * only its direct children, not its nodes or any deeper descendants.
 */
package graphics.path

/**
 * A named group: a [name], seven float properties, the [nodes] list of [PathSegment]s and
 * the [children]. Iterating a group visits its [children].
 */
class Path(
    val name: String,
    val rotation: Float,
    val pivotX: Float,
    val pivotY: Float,
    val scaleX: Float,
    val scaleY: Float,
    val translationX: Float,
    val translationY: Float,
    val nodes: List<PathSegment>,
    val children: List<ChannelQueries>,
) : ChannelQueries(), Iterable<ChannelQueries> {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Path) return false
        if (name != other.name) return false
        if (rotation != other.rotation) return false
        if (pivotX != other.pivotX) return false
        if (pivotY != other.pivotY) return false
        if (scaleX != other.scaleX) return false
        if (scaleY != other.scaleY) return false
        if (translationX != other.translationX) return false
        if (translationY != other.translationY) return false
        if (nodes != other.nodes) return false
        if (children != other.children) return false
        return true
    }

    /**
     * Combines the same ten fields as equals, in the same order, with the usual multiplier of 31;
     * the lists hash element by element.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + rotation.hashCode()
        result = 31 * result + pivotX.hashCode()
        result = 31 * result + pivotY.hashCode()
        result = 31 * result + scaleX.hashCode()
        result = 31 * result + scaleY.hashCode()
        result = 31 * result + translationX.hashCode()
        result = 31 * result + translationY.hashCode()
        result = 31 * result + nodes.hashCode()
        result = 31 * result + children.hashCode()
        return result
    }

    /**
     * Each call wraps a fresh iterator over children, so separate iterations do not affect each
     * other.
     */
    override fun iterator(): Iterator<ChannelQueries> = object : Iterator<ChannelQueries> {
        private val source = children.iterator()

        override fun hasNext(): Boolean = source.hasNext()

        override fun next(): ChannelQueries = source.next()
    }
}
