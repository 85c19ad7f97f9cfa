// The scope that ScopedJobAction runs its block in, under a lost name: `runWith` runs the block in the caller's
// coroutine and returns when it ends.
package app.scope

class ActionScope {
    suspend fun runWith(block: suspend () -> Unit) {
        block()
    }
}
