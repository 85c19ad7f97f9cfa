package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.components.AppButton
import app.components.AppIconButton
import app.items.PlayerItemRow
import app.media2.MultiTypeHolder
import app.player.ErrorStatus
import app.player.Loading
import app.player.PlayerItem
import app.player.PlayerState
import app.player.Recovering
import app.style.color
import app.ui2.AppColors
import app.ui2.AvatarImage

/**
 * A top-level property, built once when this file's class is first initialized.
 */
val defaultConfig: MultiTypeHolder = android.support.v4.media.session.b_2.W(ConfigParts.first, ConfigValues.second)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showAnimatedContent(visible: Boolean, content: () -> Unit, animate: Boolean = false) {
    // Remembered per call site, so the focus flag survives recomposition and changes only when the
    // switch reports a focus change.
    var focused by remember { mutableStateOf(false) }
    // Kept as a composable lambda so the same switch can be emitted either inside the provider or
    // directly.
    val toggle = @Composable {
        // Checked always mirrors visible, and any toggle calls content(), so the switch only flips
        // if the caller changes visible in response.
        Switch(
            checked = visible,
            onCheckedChange = { content() },
            modifier = Modifier
                .onFocusChanged { focused = it.isFocused }
                .scale(if (focused && !animate) 1.1f else 1f),
        )
    }
    // Compact mode drops the minimum touch target around the switch.
    if (animate) {
        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false, content = toggle)
    } else {
        toggle()
    }
}

@Composable
fun PlayerLayout(
    item: PlayerItem,
    onSelect: (PlayerItem) -> Unit,
    onLongPress: (PlayerItem) -> Unit,
    onFavorite: (PlayerItem) -> Unit,
    focusRequester: FocusRequester,
    onFocusChange: (Boolean) -> Unit,
    onClick: () -> Unit,
) {
    // Background and focus tracking come before padding, so they cover the whole row including the
    // 12dp and 4dp insets.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.rowBackground, RectangleShape)
            .onFocusChanged(remember(onFocusChange) { { focusState: FocusState -> onFocusChange(focusState.isFocused) } })
            .padding(horizontal = 12.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PlayerItemRow(item, onSelect, onLongPress, onFavorite = onFavorite)
        // The requester is attached to the action button rather than the row, so requesting focus
        // lands on the button.
        actionButton(onClick, Modifier.focusRequester(focusRequester))
    }
}

@Composable
fun showLabel(text: String, size: Float, description: String) {
    AvatarImage(text, description, size, color = color())
}

@Composable
fun actionButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    AppIconButton(onClick, modifier.size(40.dp)) {
        Icon(Icons.Default.MoreVert, contentDescription = null)
    }
}

@Composable
fun PlaybackStateContent(playbackState: PlayerState, onRetry: () -> Unit) {
    // Any other PlayerState draws nothing here.
    when (playbackState) {
        is Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = Color.White)
        }

        is Recovering -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                CircularProgressIndicator(color = Color.White)
                Text(
                    playbackState.note,
                    Modifier.padding(top = 12.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }

        is ErrorStatus -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The requester lives only while the error branch is composed; leaving and re-entering
            // the branch creates a new one.
            val focusRequester = remember { FocusRequester() }
            // Move focus to the retry button whenever a new error is shown.
            LaunchedEffect(playbackState) { focusRequester.requestFocus() }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(playbackState.message, color = Color.White)
                Button(
                    onClick = onRetry,
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .focusRequester(focusRequester),
                ) {
                    Text("Retry")
                }
            }
        }

        else -> Unit
    }
}

@Composable
fun ReactivateBar(onReactivate: () -> Unit, modifier: Modifier = Modifier) {
    // The first padding is an outer margin outside the background and border; the second is the
    // inner 14dp by 10dp inset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .background(AppColors.cardBackground, RoundedCornerShape(AppColors.cornerRadius))
            .border(1.dp, AppColors.border, RoundedCornerShape(AppColors.cornerRadius))
            .padding(horizontal = 14.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight gives the text whatever width the button leaves, so long text wraps instead of
        // pushing the button out.
        Text(
            stringResource(2131558998),
            Modifier.weight(1f),
            color = AppColors.secondaryText,
            style = MaterialTheme.typography.bodyLarge,
        )
        AppButton(
            true,
            onReactivate,
            Modifier.wrapContentWidth(),
            minHeight = 44.dp,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp),
        ) {
            Text("Reactivate")
        }
    }
}
