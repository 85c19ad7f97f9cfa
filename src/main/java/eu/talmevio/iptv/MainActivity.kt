package eu.talmevio.iptv

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.lifecycle.LoadingPlaceholder
import app.support.LanguageContextWrapper
import app.ui.theme.ModeType
import app.ui.theme.UiScaleUtils

/** The launcher activity: it sets the app's root content. */
class MainActivity : ComponentActivity() {
    // The language picker stores its tag and recreates the activity, which reads it here.
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageContextWrapper.wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root content is AppContentLambda(1, ...): the theme around the nav host. It is out of
        // the build until PlaylistRepository compiles, so the start shows its frame so far: the
        // theme around what the nav host's place shows while the start route is not known.
        val content: @Composable () -> Unit = { LoadingPlaceholder() }
        setContent {
            UiScaleUtils.provideScaledContent(
                false, ModeType.LARGE.name, composableLambdaInstance(-1, true, content), currentComposer, 0
            )
        }
    }

    /** Starts the activity over, so its start runs again (ActivityExitAction kind 0). */
    fun retry() {
        recreate()
    }
}
