// Stands in for Compose's PathNode (sealed there, so the tree's copies of its nodes can't extend it).
package graphics.path

abstract class PathSegment(val isCurve: Boolean = false, val isQuad: Boolean = false)
