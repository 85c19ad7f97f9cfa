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
import app.subtitle.SubtitleStyleSettings
import app.ui.PlayerViewDisposable
import kotlinx.coroutines.CoroutineScope

/** The subtitle style of the player's settings (null: the stream's own styling), for [PlayerSurface]. */
val LocalSubtitleStyle = compositionLocalOf<MutableState<SubtitleStyleSettings?>> { mutableStateOf(null) }

/**
 * The video of [player] in media3's PlayerView, without the view's own controls (the screens draw
 * theirs), sized by [resizeMode] (`AspectRatioFrameLayout.RESIZE_MODE_*`); its subtitles take the
 * style of [LocalSubtitleStyle] (`ApplySubtitleStyleCoroutine`).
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
}
