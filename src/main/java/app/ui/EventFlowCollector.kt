package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * The tree's merged collector, written from its calls; [kind] picks the body. Kind 0
 * (PlaybackStartLambda): each event of the player opens the dialog whose state [target] is. Kind 2
 * (CollectActiveCoroutine): the download manager [target] starts the downloads that waited for the
 * watch session's end. Kind 8 (CollectRemoteJob): the library view model [target] runs its search
 * again. Kind 1 (ActivityInitJob) hands the application's hub events to the activity [target]: no line tells an
 * event or what the activity does with it, so its body is not written.
 */
class EventFlowCollector(val kind: Int, val target: Any?) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> (target as MutableState<Boolean>).value = true
            // CollectActiveCoroutine: whether a watch session plays; once none does, the downloads that waited go ahead.
            2 -> if (value == false) (target as app.download.DownloadManager).startWaiting()
            // CollectRemoteJob: the PIN guard's state changed after the first value; the library's search runs again.
            8 -> (target as app.guide.LibraryViewModel).searchAgain()
        }
    }
}
