// kotlinx.coroutines' launch in its compiled defaults form (`BuildersKt.launch$default`: scope, context, start,
// block, mask; the mask's bits 1 and 2 keep the context's and the start's defaults) under the lost name of R8's
// holder that EventAction calls it through; a block that is a job with a `run()` (the recording's rename) runs that.
package app.ui

import app.recording.ui.SanitizeFileNameCoroutine
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SessionLoader private constructor() {
    companion object {
        fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
            scope.launch(
                if (mask and 1 != 0) EmptyCoroutineContext else context!!,
                if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.entries[start],
                block,
            )

        internal fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: SanitizeFileNameCoroutine, mask: Int): Job =
            launch(scope, context, start, { block.run() }, mask)
    }
}
