package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.media3.exoplayer.ExoPlayer
import app.data.Channel
import app.player.PlaybackPosition
import app.player.PlayerState
import app.player.SubtitleUiState
import app.playlist2.NowNextProgramme
import app.recording.ui.RecordControl
import app.stream.TrackOption
import app.timer.RemoteKey

/*
 * PlayerScreenContent3 is the restart of ShowControls (the full-screen player): the same 43
 * arguments in the same order, five words of change flags (ten arguments each). Its names for the
 * classes of those arguments are the ones that ShowControls takes.
 */
typealias SeriesPanelState = ResizeMode
typealias ShutterAction = FavoriteAction
typealias DirectionKeyAction = ControllerToggle
typealias DirectionValueAction = ZapStepAction
typealias PointerState = ZapEntry
typealias PlayerEventCallback = PlayerActions
typealias SizingAction = DownloadNowPlayingAction

/**
 * ShowControls in the compiled form that HomeScreen (which calls it PlayerLayer) and
 * PlayerScreenContent3 call, with the composer. ShowControls is source here, so composition compares
 * its arguments itself and the flag words are not read.
 */
@Suppress("UNCHECKED_CAST")
fun setPlayerBindings(
    player: ExoPlayer?, session: PlayerState?, loadControl: Channel?, renderers: SeriesPanelState, autoPlay: Boolean,
    showControls: Boolean, shutter: ShutterAction, onClick: Function0<*>, onLeft: DirectionKeyAction,
    onRight: DirectionValueAction, onUp: DirectionValueAction, pointerState: PointerState?, enabled: Boolean,
    onDown: DirectionKeyAction, onLongPress: PlayerEventCallback, visible: Boolean, config: PlaybackPosition,
    onEnd: PlayerEventCallback, onStart: PlayerEventCallback, mode: SubtitleUiState, onRetry: PlayerEventCallback,
    onSkip: PlayerEventCallback, overlay: Function1<*, *>, onHover: PlayerEventCallback, onFocusChange: Function1<*, *>,
    sizing: SizingAction, items: List<*>, itemContent: Function1<*, *>, scale: Float, header: Function1<*, *>,
    count: Int?, footer: Function1<*, *>, emptyState: Function1<*, *>, loading: Boolean, failed: Boolean,
    onDone: Function0<*>, onRefresh: Function0<*>, onDrag: ComposableLambda, onScroll: Function0<*>?,
    theme: RecordControl?, onFocus: Function0<*>?, spec: NowNextProgramme?, limit: Int?,
    composer: Composer, changed: Int, changed1: Int, changed2: Int, changed3: Int, changed4: Int,
) = composeWith(composer) {
    ShowControls(
        player as ExoPlayer, session as PlayerState, loadControl, renderers, autoPlay, showControls, shutter, onClick as () -> Unit, onLeft,
        onRight, onUp, pointerState, enabled, onDown, onLongPress, visible, config, onEnd, onStart, mode, onRetry,
        onSkip, overlay as (Any?) -> Unit, onHover, onFocusChange as (Any?) -> Unit, sizing, items as List<TrackOption>,
        itemContent as (Any?) -> Unit, scale, header as (Any?) -> Unit, count, footer as (Any?) -> Unit,
        emptyState as (RemoteKey) -> Boolean, loading, failed, onDone as () -> Unit, onRefresh as () -> Unit,
        { onDrag(currentComposer, 0) }, onScroll as (() -> Unit)?, theme, onFocus as (() -> Unit)?, spec, limit,
    )
}
