package app.ui

import android.app.Activity
import android.app.PictureInPictureParams
import android.os.Build
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.favorites.FavoriteStatus
import java.lang.ref.WeakReference

// The icons and buttons of the player's panel row (AccountPanelContent), written from its calls: the
// material icons' drawings are not served, so each button that has no icon shows its word.

@Composable
fun RefreshIcon() = Text("Refresh", color = Color.White)

@Composable
fun ManageIcon() = Text("Manage", color = Color.White)

@Composable
fun LogoutIcon() = Text("Sign out", color = Color.White)

@Composable
fun PipIcon() = Text("PiP", color = Color.White)

/** A full star for a favourite, an outline otherwise. */
@Composable
fun FavoriteStatusIcon(status: FavoriteStatus) {
    Icon(
        if (status == FavoriteStatus.FAVORITE) Icons.Filled.Star else Icons.Filled.StarBorder,
        contentDescription = status.name,
        tint = Color.White,
    )
}

/** Shows or hides the devices list; its word tells which it does. */
@Composable
fun DevicesToggleButton(expanded: Boolean, onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(if (expanded) "Hide devices" else "Devices", color = Color.White) }
}

/** The account's status; a click runs [onClick] (ToggleStatusAction type 1, which cycles it). */
@Composable
fun ViewStateButton(state: ViewState, onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(state.name, color = Color.White) }
}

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
