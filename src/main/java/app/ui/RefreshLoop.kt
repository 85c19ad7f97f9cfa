/*
 * Runs one throttled selection step as a restartable coroutine. After a 370 ms wait it takes the
 * throttle's pending row index if its interval has elapsed, and applies that selection unless the
 * row's key already equals query. It then holds pendingState for 1500 ms before clearing it. The
 * label field records where invokeSuspend resumes, and invoke always starts a fresh copy at label
 * 0 through create.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.ui

import android.os.SystemClock
import Q4.SuspendLambda
import androidx.compose.runtime.MutableState
import app.keypad.DataSource
import app.ui.facade.HomeScreenKt
import collections.CollectionUtils
import eu.talmevio.iptv.TalmevioApplication
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class RefreshLoop(
    val throttle: ClockTickJob,
    val rows: ArrayList<*>,
    val query: String,
    val selectionState: MutableState<*>,
    val enabled: Boolean,
    val sources: List<*>,
    val items: List<*>,
    val service: DataSource,
    val repository: RadioViewModel,
    val pageState: MutableState<*>,
    val running: AtomicBoolean,
    val application: TalmevioApplication,
    val filterState: MutableState<*>,
    val sortState: MutableState<*>,
    val playerViewModel: PlayerViewModel,
    val loadingState: MutableState<*>,
    val errorState: MutableState<*>,
    val messageState: MutableState<*>,
    val pendingState: MutableState<Any?>,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * The label is 0 before the first wait, 1 after the 370 ms wait and 2 after the 1500 ms hold;
     * any other value throws.
     */
    var label: Int = 0

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(scope, continuation as Continuation<*>) as RefreshLoop).invokeSuspend(Result.success(Unit))
    }

    /**
     * Copies every captured value into a new instance bound to the given completion, so each run
     * keeps its own label.
     */
    override fun create(obj: Any?, completion: Continuation<*>): Continuation<Unit> {
        return RefreshLoop(
            throttle,
            rows,
            query,
            selectionState,
            enabled,
            sources,
            items,
            service,
            repository,
            pageState,
            running,
            application,
            filterState,
            sortState,
            playerViewModel,
            loadingState,
            errorState,
            messageState,
            pendingState,
            completion,
        ) as Continuation<Unit>
    }

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        val t1: Long
        when (label) {
            0 -> {
                android.support.v4.media.session.b_2.f0(obj)
                // A zero selection ends the run at once, without reading the throttle or clearing
                // pendingState.
                if ((selectionState.value as Number).toLong() == 0L) {
                    return Unit
                }
                label = 1
                // If the delay finishes without suspending, execution falls through to the
                // throttle check, the same path a resume with label 1 takes.
                if (CoroutineDelay.delay(
                        370L,
                        this,
                    ) == COROUTINE_SUSPENDED
                ) {
                    return COROUTINE_SUSPENDED
                }
            }

            1 -> {
                android.support.v4.media.session.b_2.f0(obj)
            }

            2 -> {
                android.support.v4.media.session.b_2.f0(obj)
                pendingState.value = null
                return Unit
            }

            else -> throw java.lang.IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        t1 = SystemClock.elapsedRealtime()

        // Take the pending index only once the throttle interval has passed.
        var pending = throttle.pendingIndex
        // The index is used, and cleared from the throttle, only once at least intervalMs has
        // passed since lastTickAt. For example, with lastTickAt 10000, intervalMs 500 and t1
        // 10400, the index stays stored for a later run. lastTickAt is not updated here.
        if (pending != null && t1 - throttle.lastTickAt >= throttle.intervalMs) {
            throttle.pendingIndex = null
        } else {
            pending = null
        }

        if (pending != null) {
            // elementAtOrNull gives null for an out-of-range index. A null row counts as different
            // from query, so the selection is still applied.
            val row = CollectionUtils.elementAtOrNull(pending, rows) as ViewRow?
            if (row?.key != query) {
                HomeScreenKt.applyPendingSelection(
                    enabled,
                    sources,
                    items,
                    service,
                    repository,
                    pageState,
                    running,
                    application,
                    filterState,
                    sortState,
                    playerViewModel,
                    loadingState,
                    errorState,
                    messageState,
                    pending,
                )
            }
            label = 2
            // pendingState is cleared only after this hold: in branch 2 on resume, or at the end
            // if the delay returns without suspending.
            if (CoroutineDelay.delay(
                    1500L,
                    this,
                ) == COROUTINE_SUSPENDED
            ) {
                return COROUTINE_SUSPENDED
            }
        }

        pendingState.value = null
        return Unit
    }
}
