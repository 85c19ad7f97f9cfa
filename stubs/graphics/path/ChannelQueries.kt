// Stands in for Compose's VectorNode (sealed there), the base of the tree's copy of VectorGroup (graphics/path/Path.kt).
package graphics.path

abstract class ChannelQueries
