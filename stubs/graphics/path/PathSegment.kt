// Stands in for Compose's PathNode (sealed there, so the tree's copies of its nodes can't extend it), with the
// constructors the copies call: R8's default-argument form (mask first) and a quad named `hasParams`.
package graphics.path

abstract class PathSegment(val isCurve: Boolean = false, val isQuad: Boolean = false) {
    @Suppress("UNUSED_PARAMETER")
    constructor(mask: Int, isCurve: Boolean, isQuad: Boolean) : this(isCurve, isQuad)

    constructor(hasParams: Boolean) : this(isQuad = hasParams)
}
