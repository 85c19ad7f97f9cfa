package app.lifecycle

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Lambda

/** Kind 7 (the provisioning banner's "by hand"): the playlists, where a source is added. */
class NavCallbackLambda(
    val navController: NavHostController,
    val kind: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        navController.navigate("playlists")
    }
}
