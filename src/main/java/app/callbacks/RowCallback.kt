package app.callbacks

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.upstream.Loader
import app.ui.RowItem

/**
 * The end of a row's load (DispatchLambda2 kind 1, through the Loader): a finished load shows [item] in [state]; a
 * cancelled or failed one leaves the state as it was. Written from that call.
 */
class RowCallback(private val item: RowItem, private val kind: Int, private val state: MutableState<Any?>) : Loader.Callback<Loader.Loadable> {
    override fun onLoadCompleted(loadable: Loader.Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        state.value = item
    }

    override fun onLoadCanceled(loadable: Loader.Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {}

    override fun onLoadError(loadable: Loader.Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, error: java.io.IOException, errorCount: Int) =
        Loader.DONT_RETRY
}
