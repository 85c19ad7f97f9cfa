/*
 * Holds every argument of a setPlayerBindings call together with its five changed-flag words, and
 * reruns that call when invoked with a Composer.
 */
@file:Suppress("INVISIBLE_REFERENCE") // updateChangedFlags is the runtime's @PublishedApi internal that compiled restart lambdas call

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.media3.exoplayer.ExoPlayer
import app.data.Channel
import app.player.PlaybackPosition
import app.player.PlayerState
import app.player.SubtitleUiState
import app.playlist2.NowNextProgramme
import app.recording.ui.RecordControl
import kotlin.jvm.internal.Lambda

/**
 * Fields are passed positionally, so their order must match the parameter order of
 * setPlayerBindings. Reordering a field or an argument would send values to the wrong parameter,
 * and the compiler catches this only where the two types differ.
 */
class PlayerScreenContent3(
    val player: ExoPlayer,
    val session: PlayerState,
    val loadControl: Channel,
    val renderers: SeriesPanelState,
    val autoPlay: Boolean,
    val showControls: Boolean,
    val shutter: ShutterAction,
    val onClick: Function0<*>,
    val onLeft: DirectionKeyAction,
    val onRight: DirectionValueAction,
    val onUp: DirectionValueAction,
    val pointerState: PointerState,
    val enabled: Boolean,
    val onDown: DirectionKeyAction,
    val onLongPress: PlayerEventCallback,
    val visible: Boolean,
    val config: PlaybackPosition,
    val onEnd: PlayerEventCallback,
    val onStart: PlayerEventCallback,
    val mode: SubtitleUiState,
    val onRetry: PlayerEventCallback,
    val onSkip: PlayerEventCallback,
    val overlay: Function1<*, *>,
    val onHover: PlayerEventCallback,
    val onFocusChange: Function1<*, *>,
    val sizing: SizingAction,
    val items: List<*>,
    val itemContent: Function1<*, *>,
    val scale: Float,
    val header: Function1<*, *>,
    val count: Int?,
    val footer: Function1<*, *>,
    val emptyState: Function1<*, *>,
    val loading: Boolean,
    val failed: Boolean,
    val onDone: Function0<*>,
    val onRefresh: Function0<*>,
    val onDrag: ComposableLambda,
    val onScroll: Function0<*>,
    val theme: RecordControl,
    val onFocus: Function0<*>,
    val spec: NowNextProgramme,
    val limit: Int?,
    val flagsA: Int,
    val flagsB: Int,
    val flagsC: Int,
    val flagsD: Int,
    val flagsE: Int
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // p1 arrives as Any and must be a Composer; any other type throws ClassCastException.
        val composer = p1 as Composer
        // 43 parameters at ten per flag word need five words, flagsA to flagsE. Only flagsA gets
        // the low force bit, which makes setPlayerBindings run in full instead of skipping. Each
        // word passes through updateChangedFlags before it is reused.
        setPlayerBindings(
            player,
            session,
            loadControl,
            renderers,
            autoPlay,
            showControls,
            shutter,
            onClick,
            onLeft,
            onRight,
            onUp,
            pointerState,
            enabled,
            onDown,
            onLongPress,
            visible,
            config,
            onEnd,
            onStart,
            mode,
            onRetry,
            onSkip,
            overlay,
            onHover,
            onFocusChange,
            sizing,
            items,
            itemContent,
            scale,
            header,
            count,
            footer,
            emptyState,
            loading,
            failed,
            onDone,
            onRefresh,
            onDrag,
            onScroll,
            theme,
            onFocus,
            spec,
            limit,
            composer,
            updateChangedFlags(flagsA or 1),
            updateChangedFlags(flagsB),
            updateChangedFlags(flagsC),
            updateChangedFlags(flagsD),
            updateChangedFlags(flagsE)
        )
        return Unit
    }
}
