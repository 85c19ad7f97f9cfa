/*
 * Lays out the player screen inside a box whose size constraints are known. The video surface
 * always fills the box. When a channel is given, a centred logo-and-name overlay, the controller
 * overlay, a top info panel and a bottom control bar are stacked over the surface in that order,
 * and each later child draws above the earlier ones. The resize mode lives in the caller's
 * MutableState: the bar's button advances it with next(), and the surface reads it back through
 * exoMode.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import app.data.Channel
import app.media2.IconActionButton
import app.player.PlayerState
import app.playerview.PlayerSurface
import app.playlist2.NowNextPair
import app.recording.RecordButton
import app.recording.ui.RecordControl
import app.ui.drawPlaceholder as EmptyPlayerState
import app.ui.icons.fallbackLogo
import app.ui.widgets.PlayerInfoPanel
import app.ui2.AppColors
import app.ui2.CoverImages

@Composable
internal fun BoxWithConstraintsScope.PlayerScreenContent4(
    player: ExoPlayer,
    item: Channel?,
    showMetadata: Boolean,
    controller: PlayerState,
    onClose: () -> Unit,
    sleepMinutes: Int?,
    nowNext: NowNextPair?,
    settings: MutableState<ResizeMode>,
    showControls: Boolean,
    isLive: Boolean,
    onRetry: () -> Unit,
    overlayInfo: RecordControl?,
    onForward: (() -> Unit)?,
    onPlayPause: () -> Unit,
) {
    // Composed first so every overlay paints above it, and composed even with no channel. Reading
    // settings.value here makes a mode change recompose the surface.
    PlayerSurface(player, settings.value.exoMode, Modifier.fillMaxSize())
    if (item == null) {
        // Without a channel only this placeholder covers the surface, and no overlay, info panel
        // or bottom bar is shown.
        EmptyPlayerState(Modifier.fillMaxSize())
    } else {
        // ── Metadata overlay (center) ─────────────────────────────────
        if (showMetadata) {
            // Centred through the BoxScope align modifier, so it stays over the middle of the
            // video at any box size.
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CoverImages(
                    logoUrl = item.logoUrl,
                    contentDescription = item.name,
                    size = 112.dp,
                    shape = RoundedCornerShape(AppColors.CornerRadius),
                    fallback = fallbackLogo(),
                )
                // Long names wrap to at most two lines before ending in an ellipsis.
                Text(
                    text = item.name,
                    modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                    color = AppColors.TextPrimary,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.titleLarge,
                )
            }
        }

        // ── Controller overlay ────────────────────────────────────────
        ControllerOverlay(controller, onClose)

        // ── Info panel (top) ──────────────────────────────────────────
        PlayerInfoPanel(
            player,
            controller,
            item,
            sleepMinutes,
            nowNext?.current,
            Modifier.align(Alignment.TopStart).fillMaxWidth(),
        )

        // maxWidth is the box's upper width constraint. At 320dp the bar uses 8dp gaps and 40dp
        // buttons. At 360dp it uses 10dp gaps, and passing size null gives the buttons their
        // default size.
        val isNarrow = maxWidth < 340.dp
        // ── Bottom bar ────────────────────────────────────────────────
        Row(
            modifier = Modifier.align(Alignment.BottomStart)
                .fillMaxWidth()
                .background(AppColors.PanelBackground)
                .padding(horizontal = 12.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(if (isNarrow) 8.dp else 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Channel title
            Text(
                text = item.name,
                modifier = Modifier.weight(1f),
                color = AppColors.TextPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall,
            )
            if (showControls) {
                // The record indicator appears only while controls are shown.
                RecordIndicator(isLive, onRetry, isNarrow)
            }
            // The click lambda is remembered per MutableState, so it is rebuilt only when a
            // different state object is passed. It reads settings.value at click time, so each
            // press advances from the mode currently shown.
            ResizeModeButton(
                settings.value,
                remember(settings) { { settings.value = settings.value.next() } },
                isNarrow,
            )
            if (overlayInfo != null) {
                // Shown only when a record control is supplied.
                RecordButton(overlayInfo, isNarrow = isNarrow)
            }
            if (onForward != null) {
                // Left out entirely when no forward callback is given.
                IconActionButton(
                    onClick = onForward,
                    size = if (isNarrow) 40.dp else null,
                ) {
                    ForwardIcon(isNarrow)
                }
            }
            // Play/pause is always the last item in the bar, pushed to the right edge because the
            // weighted title takes the free width.
            IconActionButton(
                onClick = onPlayPause,
                size = if (isNarrow) 40.dp else null,
            ) {
                PlayPauseIcon(isNarrow)
            }
        }
    }
}
