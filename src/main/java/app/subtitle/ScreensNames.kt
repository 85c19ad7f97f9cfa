package app.subtitle

import app.recording.store
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Composer
import app.activation.PlaylistEntry
import app.compose.composed
import app.nav.NavRouteAction
import app.recording.RecordingScheduler
import eu.talmevio.iptv.TalmevioApplication

// What ScreensKt.kt names under other names than the tree's.

/** The tree's [FocusButton], as ScreensKt's ActionButton calls it. */
@Composable
fun SelectableButton(selected: Boolean, onClick: () -> Unit, modifier: Modifier, height: Dp, contentPadding: PaddingValues, content: @Composable RowScope.() -> Unit) =
    FocusButton(selected, onClick, modifier, height, contentPadding, content = content)

/** The application's parts as rememberPlaylistRepository reads them: the scheduled recordings' repository is the recording scheduler. */
class AppGraph(val repository: RecordingScheduler)

fun TalmevioApplication.graph() = AppGraph(recordingScheduler())

fun RecordingScheduler.observeScheduled() = store.observeAll()

/** ActivationSection's navigator is the route action; navigate runs it. */
fun NavRouteAction.navigate() {
    invoke()
}

/**
 * ScreensKt's functions as the compiled callers name them, statics of the file's class: checkRangeBounds is its
 * checkPositionIndexes (IntArraySlice), resolveText its activationText with the caller's composer (ComposeSlotLambda kind 10).
 */
object ScreensKt {
    @JvmStatic
    fun checkElementIndex(index: Int, size: Int) = app.subtitle.checkElementIndex(index, size)

    @JvmStatic
    fun checkRangeBounds(start: Int, end: Int, size: Int) = checkPositionIndexes(start, end, size)

    fun resolveText(entry: PlaylistEntry, composer: Composer): String = composed(composer) { activationText(entry) }
}

/** The player panel's container (HomeScreenKt.kt's renderPlayer): Compose's BoxWithConstraints. */
@Composable
fun ContentContainer(
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
    content: @Composable androidx.compose.foundation.layout.BoxWithConstraintsScope.() -> Unit,
) = androidx.compose.foundation.layout.BoxWithConstraints(modifier) { content() }

/** The flag set that ResetAndRunAction calls as `ListUtil.setFlag` (the tree's [app.ui.setFlag]). */
object ListUtil {
    fun setFlag(flag: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) = app.ui.setFlag(flag, value)
}
