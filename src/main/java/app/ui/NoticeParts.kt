// What the recording notice's actions (NoticeLambda) call in this package, written from its calls.
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The player's and the live browsing's view models, under the names NoticeLambda gives them here. */
typealias PlayerViewModel = app.player.PlayerViewModel
typealias RadioViewModel = app.radio.RadioViewModel

/**
 * The recording notice's accept, once launched (NoticeLambda kind 0): records the playing channel of
 * [errorFlag] under the programme title of [loadingFlag], as the record button does (startRecordingNotice).
 */
class ClockTickJobSource(
    val player: PlayerViewModel,
    val loadingFlag: MutableState<Boolean>,
    val context: Context,
    val errorFlag: MutableState<Boolean>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = startRecordingNotice(player, loadingFlag, context, errorFlag)
}

/** The data that NoticeLambda kind 1 hands to [reloadHome]; nothing in the tree builds one or reads a member of it. */
class HomeScreenData

/**
 * NoticeLambda kind 1, whose constructor nothing in the tree calls: no line tells what it reloads, so it
 * changes nothing.
 */
@Suppress("UNUSED_PARAMETER")
fun reloadHome(
    noticeFlag: MutableState<Boolean>,
    loadingFlag: MutableState<Boolean>,
    errorFlag: MutableState<Boolean>,
    contextState: MutableState<Boolean>,
    homeData: HomeScreenData,
    radioViewModel: RadioViewModel,
    playerViewModel: PlayerViewModel,
) {
}
