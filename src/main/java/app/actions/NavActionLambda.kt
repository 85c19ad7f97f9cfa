package app.actions

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import kotlin.jvm.internal.Lambda

// Several function bodies share this class; [kind] picks the one that runs.
class NavActionLambda(
    val navController: NavHostController,
    val kind: Int,
    val extra: Any?,
) : Lambda<Unit>(0), Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // An announcement's action ([extra] is the announcement): the settings.
            25 -> navController.navigate("settings")
            // A status notice's action ([extra] is the card's state): the card closes, the settings open.
            else -> {
                (extra as MutableState<Any?>).value = null
                navController.navigate("settings")
            }
        }
    }
}
