package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.R
import app.player.Error
import app.player.Loading
import app.player.PlayerState
import app.player.Recovering
import app.res.getPlayArrowIcon
import app.ui2.AppColors

// The parts of the player panel (PlayerScreenContent4) that the tree names and doesn't hold.

/**
 * The overlay of the player's state and the full-screen switch ([onClose], as renderPlayer hands it on): a loading
 * note while [Loading], with the reconnect's note while [Recovering], the message on an [Error] (the full-screen
 * player's controls retry). (No endless spinner: it would keep a frame due at every instant.)
 */
@Composable
fun ControllerOverlay(controller: PlayerState, onClose: () -> Unit) {
    when (controller) {
        is Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.action_loading), color = Color.White)
        }
        is Recovering -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(R.string.action_loading), color = Color.White)
                Text(controller.note, Modifier.padding(top = 12.dp), color = Color.White, style = MaterialTheme.typography.bodySmall)
            }
        }
        is Error -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(controller.message, color = Color.White)
        }
        else -> Unit
    }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.CenterEnd) {
        TextButton(onClose) { Text(stringResource(R.string.player_fullscreen), color = AppColors.TextPrimary) }
    }
}

/**
 * The favourite mark of what plays (renderPlayer shows it while there is a channel or title to keep): filled while
 * [isFavorite]; a click adds or removes it ([onRetry], the home screen's toggleFavorite).
 */
@Composable
fun RecordIndicator(isFavorite: Boolean, onRetry: () -> Unit, isNarrow: Boolean) {
    val label = stringResource(if (isFavorite) R.string.action_remove_favorite else R.string.action_add_favorite)
    IconButton(onRetry, Modifier.size(if (isNarrow) 40.dp else 48.dp).semantics { contentDescription = label }) {
        Text(if (isFavorite) "\u2605" else "\u2606", color = AppColors.TextPrimary)
    }
}

/** The screen size button: shows [mode] and steps to the next one. */
@Composable
fun ResizeModeButton(mode: ResizeMode, onClick: () -> Unit, isNarrow: Boolean) {
    TextButton(onClick) {
        Text(if (isNarrow) mode.name.take(1) else mode.name, color = AppColors.TextPrimary)
    }
}

/** The next-channel mark of the player bar. */
@Composable
fun ForwardIcon(isNarrow: Boolean) {
    Icon(getPlayArrowIcon(), stringResource(R.string.live_next), Modifier.size(if (isNarrow) 20.dp else 24.dp), tint = Color.White)
}
