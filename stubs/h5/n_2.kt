// Coroutines' CompletableDeferredImpl (private) under its lost name, as the ripple's animation (app/toggle/PlaybackLoader)
// makes its finish signal: `U` initParentJob (the signal a child of that job), `w` await.
package h5

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job

@Suppress("UNUSED_PARAMETER")
class n_2(active: Boolean) {
    private var signal = CompletableDeferred<Unit>()

    fun U(parent: Job?) {
        signal = CompletableDeferred(parent)
    }

    suspend fun w() = signal.await()
}
