// kotlinx.coroutines' launch in its compiled defaults form (`BuildersKt.launch$default`: scope, context, start,
// block, mask; the mask's bits 1 and 2 keep the context's and the start's defaults) under the lost name of R8's
// holder that EventAction calls it through; a block that is a job with a `run()` (the recording's rename) runs that.
// R8 merged app lambdas into it too: kind 4 (WidLoginJob's) is the stream of a watch session, the playback grant of
// the session's id for a channel, as DispatchLambda2's kind 4 asks for it; kind 29 (SessionTokenFetcher's) a session's
// start for a download's stream; and, in the drag's form, GroupLoadCoroutine's swipe start (kind 4 there too), which
// measures the swipe anew from nothing.
package app.ui

import app.auth2.Account
import app.auth2.WatchSession
import app.auth2.WidPlaybackAuthorization
import app.auth2.WidSession
import app.auth2.playback
import app.recording.ui.SanitizeFileNameCoroutine
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SessionLoader(private val owner: WatchSession?, private val session: WidSession?, private val channelRef: String?, val kind: Int) : (Any?) -> Any? {
    private var context: app.core.EnvironmentContext? = null
    private var stream: app.playback.StreamInfo? = null

    /** Kind 29 (SessionTokenFetcher's): a session of the backend started for the download context's stream. */
    constructor(context: app.core.EnvironmentContext, kind: Int, stream: app.playback.StreamInfo) : this(null, null, null, kind) {
        this.context = context
        this.stream = stream
    }

    private var distances: Array<Ref.FloatRef> = emptyArray()

    /** A swipe's start (GroupLoadCoroutine): the distances along the swipe and across it. */
    constructor(main: Ref.FloatRef, kind: Int, cross: Ref.FloatRef) : this(null, null, null, kind) {
        distances = arrayOf(main, cross)
    }

    fun request(account: Account): WidPlaybackAuthorization = owner!!.api.playback(account, session!!.id, channelRef!!)

    override fun invoke(arg: Any?): Any? {
        if (distances.isNotEmpty()) return distances.forEach { it.element = 0f }
        val account = arg as Account
        return if (kind == 29) (context!!.primary as app.auth2.StreamApiClient).startSession(account.baseUrl, account.accessToken, stream!!.streamId)
        else request(account)
    }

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
