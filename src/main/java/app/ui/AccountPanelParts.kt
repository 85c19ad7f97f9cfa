package app.ui

import android.app.Activity
import android.app.PictureInPictureParams
import android.os.Build
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.R
import app.favorites.FavoriteStatus
import java.lang.ref.WeakReference

// The icons and buttons of the player's top bar (AccountPanelContent, ShowControls' TopControls), written from its
// calls: the material icons' drawings are not served, so each button shows its word.

/** The close button's mark (its first button). */
@Composable
fun RefreshIcon() = Text(stringResource(R.string.player_close), color = Color.White)

/** The download of the playing title's mark. */
@Composable
fun ManageIcon() = Text(stringResource(R.string.player_download), color = Color.White)

/** The channel info's mark. */
@Composable
fun LogoutIcon() = Text(stringResource(R.string.action_channel_info), color = Color.White)

@Composable
fun PipIcon() = Text("PiP", color = Color.White)

/** The play/pause button's mark: pause while the title plays, else play. */
@Composable
fun FavoriteStatusIcon(status: FavoriteStatus) =
    Text(stringResource(if (status.isPlaying) R.string.action_pause else R.string.action_play), color = Color.White)

/** The favourite's button: adds the channel to the favourites, or takes it out where it is one ([expanded]). */
@Composable
fun DevicesToggleButton(expanded: Boolean, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        Text(stringResource(if (expanded) R.string.action_remove_favorite else R.string.action_add_favorite), color = Color.White)
    }
}

/** The screen size's button: the size's name; a click runs [onClick] (ToggleStatusAction type 1, which goes round the sizes). */
@Composable
fun ViewStateButton(state: ViewState, onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(state.name, color = Color.White) }
}

/** The screen size, as ToggleStatusAction and the top bar name it. */
typealias ViewState = ResizeMode

/** The activity that the panel's picture-in-picture button acts on: MainActivity hands itself over when created. */
object PipHost {
    @Volatile
    var activity: WeakReference<Activity>? = null
}

/** Puts the running activity into picture-in-picture (API 26 and later, as the panel's button checks). */
fun enterPipMode() {
    val activity = PipHost.activity?.get() ?: return
    if (Build.VERSION.SDK_INT >= 26) activity.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
}
