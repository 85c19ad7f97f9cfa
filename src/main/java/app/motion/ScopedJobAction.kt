/*
 * Invoking wraps the callback in HttpStatusException and passes that to the scope's runWith.
 */
package app.motion

import app.blocks.ScopedCallback
import app.scope.ActionScope

class ScopedJobAction(
    private val action: ScopedCallback
) {
    suspend fun invoke(scope: ActionScope) {
        val rejected = HttpStatusException(action)
        scope.runWith(rejected)
    }
}
