// The merged block class under a lost name that ScopedJobAction wraps its callback in before its scope runs it: running
// it runs the callback.
package app.motion

import app.blocks.ScopedCallback

class HttpStatusException(private val callback: ScopedCallback) : suspend () -> Unit {
    override suspend fun invoke() = callback.invoke()
}
