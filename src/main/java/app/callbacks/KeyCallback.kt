package app.callbacks

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.upstream.Loader
import app.prefs.PrefsModel

/**
 * The end of a key's load (DispatchLambda2 kind 18, through the Loader): a finished load puts the model's value of
 * [key] in [state]; a cancelled or failed one leaves the state as it was. Written from that call.
 */
class KeyCallback(private val key: String, private val model: PrefsModel, private val state: MutableState<Any?>, private val kind: Int) :
    Loader.Callback<Loader.Loadable> {
    override fun onLoadCompleted(loadable: Loader.Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        state.value = model.value(key)
    }

    override fun onLoadCanceled(loadable: Loader.Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {}

    override fun onLoadError(loadable: Loader.Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, error: java.io.IOException, errorCount: Int) =
        Loader.DONT_RETRY
}
