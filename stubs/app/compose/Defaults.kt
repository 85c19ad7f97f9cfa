// Stand in for a Compose UI modifier node (internal) under its lost name, as DispatchLambda kind 16 reads it: its
// owner (which may be absent), whether it waits for a layout, and the shared scope of its reads.
package app.compose

class OwnerRef(@JvmField val owner: app.platform.ComposeHostView?) {
    fun hasOwner(): Boolean = owner != null
}

class Defaults(@JvmField val owner: OwnerRef) {
    @JvmField
    var needsLayout: Boolean = false

    companion object {
        @JvmField
        val sharedScope = Any()
    }
}
