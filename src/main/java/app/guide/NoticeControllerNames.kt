package app.guide

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.data.Channel
import app.data.RecordingStatus
import app.data.ScheduledRecording
import app.datastore.DispatchLambda
import app.epg.EpgGridProgramme
import app.ui.ActionLambda2
import app.ui.ErrorToastAction
import eu.talmevio.iptv.TalmevioApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/** The names that NoticeController gives the planning job and a schedule's stored state. */
fun ResolveStatusMessage(application: TalmevioApplication, channel: Channel, programme: EpgGridProgramme, controller: NoticeController): suspend () -> Unit =
    { resolveStatusMessage(application, channel, programme, controller) }

/** ResolveStatusMessage's empty format arguments for the resolver (ErrorToastAction kind 2), whose element type its calls leave open. */
fun emptyArray(): Array<Any> = arrayOf()

val ScheduledRecording.status: String get() = state

fun RecordingStatus.Companion.fromValue(name: String): RecordingStatus = parse(name)

fun RecordingStatus.isActive(): Boolean = isActive

/** The names that ScreensKt's NoticeOverlay reads: the pending notice, confirmed by NoticeDismissAction kind 1, dismissed by kind 2. */
val NoticeController.state: MutableState<Pair<Channel, EpgGridProgramme>?> get() = noticeState

fun NoticeController.confirm() = NoticeDismissAction(1, this).invoke()

fun NoticeController.dismiss() = NoticeDismissAction(2, this).invoke()

/** The controller on [context]: plans in [scope]'s coroutines (DispatchLambda kind 4), toasts (ActionLambda2's last kind), formats a string resource (ErrorToastAction kind 2). */
fun NoticeController(app: TalmevioApplication?, schedules: MutableState<List<ScheduledRecording>>, scope: CoroutineScope, context: Context) =
    NoticeController(app, schedules, DispatchLambda(4, scope), ActionLambda2(context, 6), ErrorToastAction(context, 2))

/**
 * ScreensKt's rememberPlaylistRepository builds the controller with plain lambdas that do what the merged classes'
 * kinds do (launch in a scope, read a string, toast); nothing calls it. The controller takes the merged classes, on
 * the application, whose own scope plans; [schedules] is its collectAsState's state, a MutableState. With no
 * application the controller plans and toasts nothing (showNotice returns at once), so no context is read.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun NoticeController(app: TalmevioApplication?, schedules: State<List<ScheduledRecording>>, launch: (suspend () -> Unit) -> Unit, text: (Int) -> String, toast: (String) -> Unit): NoticeController =
    NoticeController(app, schedules as MutableState<List<ScheduledRecording>>, app ?: MainScope(), app ?: ContextWrapper(null))
