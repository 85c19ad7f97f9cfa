package app.pip

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/** Picture-in-picture as the player's controls read it. */
object PipMode {
    /** Whether the activity showing the player is in picture-in-picture (the overlays then hide). */
    @Composable
    fun isActive(): Boolean {
        var context: Context? = LocalContext.current
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        return (context as? Activity)?.isInPictureInPictureMode == true
    }
}
