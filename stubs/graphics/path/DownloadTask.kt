// Stands in for Compose's internal VectorComponent, as PathStep (the copy of its draw and invalidate lambdas) reads
// it: the dirty flag, the invalidate callback, the root group and the scale.
package graphics.path

class DownloadTask(@JvmField val root: DragConstants) {
    @JvmField var dirty = true
    @JvmField var invalidateCallback: () -> Unit = {}
    @JvmField var scaleX = 1f
    @JvmField var scaleY = 1f
}
