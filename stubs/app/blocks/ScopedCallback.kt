// The block that ScopedJobAction (app.motion, a merged action of the magnifier's pieces) hands to its scope, under a
// lost name: a suspending callback.
package app.blocks

fun interface ScopedCallback {
    suspend fun invoke()
}
