/*
 * Draws a browse panel with a header row (title, catalog action and dismiss button) above a body
 * that switches between a channel section and a playlist session panel. The shared status state
 * decides which body is shown. The catalog action writes to that state, and so does the channel
 * section's callback, and either write recomposes the body. Focus is requested once when
 * showEffect is true.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.playlist2.PlaylistRepository
import app.playlist.PlaylistSession
import app.data.Channel
import app.components.CatalogPanelAction
import app.components.ChannelStatusSection
import app.icons.dismissIcon
import app.sessions.PlaylistSessionPanel
import app.ui2.AppColors
import app.widgets.ChannelTitleText
import parental.PinGuard
import eu.talmevio.iptv.R

@Composable
internal fun TvBrowseContent(
    showEffect: Boolean,
    channel: Channel?,
    focusRequester: FocusRequester,
    onDismiss: () -> Unit,
    status: MutableState<StatusState>,
    catalog: PlaylistRepository,
    query: String,
    results: List<ChannelItem>,
    session: PlaylistSession,
    sessionLabel: String,
    pinGuard: PinGuard
) {
    // The panel takes 94% of the available width and 88% of the height. The background and the
    // border share one rounded shape, so the border follows the corners. Padding comes last, so it
    // insets the content inside the border.
    Column(
        modifier = Modifier
            .fillMaxWidth(0.94f)
            .fillMaxHeight(0.88f)
            .background(AppColors.Panel.copy(alpha = 0.94f), RoundedCornerShape(AppColors.CornerRadius))
            .border(1.dp, AppColors.Border, RoundedCornerShape(AppColors.CornerRadius))
            .padding(16.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // With a channel the title reads as the category string followed by " — " and the
            // channel name; with a null channel only the category string is shown.
            val title = stringResource(R.string.category_all) + (channel?.let { " — ${it.name}" } ?: "")
            // weight(1f) lets the title take the leftover width, which keeps the catalog action
            // and the dismiss button at the right edge.
            ChannelTitleText(title, modifier = Modifier.weight(1f))
            // The setter replaces status.value, so a change made here switches the body below on
            // the next recomposition.
            CatalogPanelAction(status.value, { status.value = it }, focusRequester)
            // clip comes before clickable, so the dismiss touch target is the 36.dp circle.
            Box(
                modifier = Modifier
                    .padding(start = 10.dp)
                    .size(36.dp)
                    .clip(CircleShape)
                    .clickable(onClick = onDismiss),
                contentAlignment = Alignment.Center
            ) {
                Icon(dismissIcon(), stringResource(2131558512), tint = AppColors.IconTint)
            }
        }
        // weight(1f) gives the body all the height left below the header.
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            // The first panel lists the channels, the second one shows the playlist session
            when (status.value.ordinal) {
                // The callback writes StatusState.Session into status, which is the same state
                // that picks this body.
                0 -> ChannelStatusSection(channel, catalog, { status.value = StatusState.Session }, null, query, results, null)
                // Any ordinal other than 0 or 1 leaves the body empty.
                1 -> PlaylistSessionPanel(session, sessionLabel, onDismiss, pinGuard)
            }
        }
    }
    if (showEffect) {
        // Keyed on Unit, this runs once each time showEffect turns true and the effect enters
        // composition.
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
}
