package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.R
import app.data.Channel
import app.guide.GuideScreen
import app.pin.PinEntryDialog
import app.playlist2.NowNextPair
import app.playlist2.NowNextProgramme
import app.playlist2.PlaylistRepository
import app.ui2.AppColors
import parental.LoadIdle
import parental.PinGuard
import topbar.CompactTopBar

/*
 * The home screen's drawer and dialogs, called from its compiled form with its composer.
 */

/** The drawer of the compact layout: the plans, the favourites, the main menu, downloads, the PIN lock, settings and exit. */
fun HomeDrawer(
    plan: HomeSection?,
    favoritesSelected: Boolean,
    showPlans: Boolean,
    onSelectPlan: (Any?) -> Unit,
    onFavorites: () -> Unit,
    onMainMenu: () -> Unit,
    onDownloads: () -> Unit,
    onLock: () -> Unit,
    onSettings: () -> Unit,
    onExit: () -> Unit,
    onDismiss: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = composeWith(composer) {
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)).clickable(onClick = onDismiss)) {
        Column(Modifier.fillMaxHeight().width(260.dp).background(AppColors.surface).padding(vertical = 8.dp)) {
            if (showPlans) {
                // A plan's pick is the tree's CategoryAction (its kinds 6 to 9, the drawer's).
                for (section in HomeSection.entries) {
                    TextButton(CategoryAction(6 + section.ordinal, onSelectPlan)) {
                        Text(stringResource(CompactTopBar.planLabel(section)), color = if (section == plan && !favoritesSelected) AppColors.accent else AppColors.textPrimary)
                    }
                }
            }
            TextButton(onFavorites) { Text(stringResource(R.string.live_favorite), color = if (favoritesSelected) AppColors.accent else AppColors.textPrimary) }
            TextButton(onMainMenu) { Text(stringResource(R.string.home_main_menu), color = AppColors.textPrimary) }
            TextButton(onDownloads) { Text(stringResource(R.string.menu_downloads), color = AppColors.textPrimary) }
            TextButton(onLock) { Text(stringResource(R.string.home_parental_lock), color = AppColors.textPrimary) }
            TextButton(onSettings) { Text(stringResource(R.string.menu_settings), color = AppColors.textPrimary) }
            TextButton(onExit) { Text(stringResource(R.string.menu_power), color = AppColors.textPrimary) }
        }
    }
}

/**
 * The guide over the player: the guide grid at [channel] (its URL), or the account guide's message
 * and the channel's programmes when the guide grid has nothing ([message] set).
 */
fun GuideDialog(
    channel: Channel?,
    window: NowNextPair?,
    repository: PlaylistRepository,
    channelRef: String?,
    pinGuard: PinGuard,
    onClose: () -> Unit,
    message: String?,
    programmes: List<Any?>,
    showProgrammes: Boolean,
    composer: Composer,
    changed: Int,
) = composeWith(composer) {
    Dialog(onClose, DialogProperties(usePlatformDefaultWidth = false)) {
        Box(Modifier.fillMaxSize().background(AppColors.background)) {
            if (message != null) {
                Column(Modifier.padding(24.dp)) {
                    Text(channel?.name ?: "", color = AppColors.textPrimary)
                    Text(message, color = AppColors.secondaryText)
                    if (showProgrammes) {
                        listOfNotNull(window?.current, window?.next).plus(programmes.filterIsInstance<NowNextProgramme>()).distinct()
                            .forEach { Text(it.title, color = AppColors.textPrimary) }
                    }
                    TextButton(onClose) { Text(stringResource(R.string.home_close)) }
                }
            } else {
                GuideScreen(repository, channelRef ?: channel?.url, onClose, pinGuard)
            }
        }
    }
}

/** The PIN lock: the right PIN opens the locked categories for a while ([onConfirm]); [onDismiss] closes it. */
fun PinDialog(pinGuard: PinGuard, onDismiss: () -> Unit, onConfirm: () -> Unit, subtitle: String?, composer: Composer, changed: Int) = composeWith(composer) {
    PinEntryDialog(
        stringResource(2131558811),
        { pin -> pinGuard.verifyPin(pin) == LoadIdle },
        onDismiss,
        onAccepted = { onConfirm() },
        subtitle = subtitle ?: stringResource(2131558810),
    )
}
