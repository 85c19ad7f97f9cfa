package eu.talmevio.iptv

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.lifecycle.AppContentLambda
import app.support.LanguageContextWrapper

/** The launcher activity: it sets the app's root content. */
class MainActivity : ComponentActivity() {
    // The language picker stores its tag and recreates the activity, which reads it here.
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageContextWrapper.wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = application as TalmevioApplication
        app.ui.PipHost.activity = java.lang.ref.WeakReference(this)
        // The root content: the theme, at the stored text size, around the screen (AppContentLambda kind 0).
        val content = AppContentLambda(1, application.repository(), application, this, application.deviceAuthStore(), application.authRepository().api)
        setContent { content() }
    }

    /** Starts the activity over, so its start runs again (ActivityExitAction kind 0). */
    fun retry() {
        recreate()
    }
}
