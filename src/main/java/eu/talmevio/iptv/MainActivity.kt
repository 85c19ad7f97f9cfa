package eu.talmevio.iptv

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.lifecycle.LoadingPlaceholder
import app.lifecycle.SetupStatusUpdater
import app.support.LanguageContextWrapper
import app.ui.NavGraphLambda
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
        val application = application as TalmevioApplication
        val content: @Composable () -> Unit = { RootContent(application) }
        // The root content is AppContentLambda(1, ...): the theme, at the stored text size, around
        // the nav host. AppContentLambda is out of the build (README), so this is its nearest
        // compiling part: the theme, the startup choice and the nav host, without its status,
        // banners and prompts.
        setContent {
            val textSize = application.repository().config.collectAsState().value.textSize
            UiScaleUtils.provideScaledContent(
                false, textSize ?: ModeType.LARGE.name, composableLambdaInstance(-1, true, content), currentComposer, 0
            )
        }
    }

    @Composable
    private fun RootContent(application: TalmevioApplication) {
        val repository = application.repository()
        val navController = rememberNavController()
        // Stays empty until the startup choice is made; meanwhile the nav host is withheld.
        val startRoute = remember { mutableStateOf("") }
        LaunchedEffect(Unit) {
            SetupStatusUpdater(repository, application.database.widCatalogDao(), startRoute).run()
        }
        Box(Modifier.fillMaxSize()) {
            val start = startRoute.value
            if (start.isEmpty()) {
                LoadingPlaceholder()
            } else {
                NavHost(navController, startDestination = start, builder = NavGraphLambda(repository, navController, this@MainActivity))
            }
        }
    }

    /** Starts the activity over, so its start runs again (ActivityExitAction kind 0). */
    fun retry() {
        recreate()
    }
}
