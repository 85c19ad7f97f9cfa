package app.playerview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import app.player.ApplySubtitleStyleCoroutine
import app.player.SetSubtitleCuesCoroutine
import app.subtitle.SubtitleStyleSettings
import app.ui.PlayerViewDisposable
import kotlinx.coroutines.CoroutineScope

/** The subtitle style of the player's settings (null: the stream's own styling), for [PlayerSurface]. */
val LocalSubtitleStyle = compositionLocalOf<MutableState<SubtitleStyleSettings?>> { mutableStateOf(null) }

/**
 * The texts of an attached subtitle file's cues that are due, for [PlayerSurface]: [on] once a file was attached (the
 * view's cues are the app's from then on; before, the stream's own reach it through the view), [texts] those due.
 */
class SubtitleCues(val on: MutableState<Boolean>, val texts: MutableState<List<String>>)

val LocalSubtitleCues = compositionLocalOf { SubtitleCues(mutableStateOf(false), mutableStateOf(emptyList())) }

/**
 * The video of [player] in media3's PlayerView, without the view's own controls (the screens draw
 * theirs), sized by [resizeMode] (`AspectRatioFrameLayout.RESIZE_MODE_*`); its subtitles take the
 * style of [LocalSubtitleStyle] (`ApplySubtitleStyleCoroutine`), and an attached file's cues ([LocalSubtitleCues]) are
 * put on it by the tree's `SetSubtitleCuesCoroutine`.
 */
@Composable
fun PlayerSurface(player: Player?, resizeMode: Int, modifier: Modifier) {
    val view = remember { mutableStateOf<PlayerView?>(null) }
    val style = LocalSubtitleStyle.current
    AndroidView(
        { context -> PlayerView(context).apply { useController = false; view.value = this } },
        modifier,
        update = { it.player = player; it.resizeMode = resizeMode },
    )
    // Logs when the view goes (PlayerViewDisposable(2)).
    DisposableEffect(Unit) { PlayerViewDisposable(2) }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(view.value, style.value, block = ApplySubtitleStyleCoroutine(view, style, null) as suspend CoroutineScope.() -> Unit)
    val cues = LocalSubtitleCues.current
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(view.value, cues.on.value, cues.texts.value, block = SetSubtitleCuesCoroutine(cues.on, view, cues.texts, null) as suspend CoroutineScope.() -> Unit)
}
