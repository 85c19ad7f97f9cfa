// ContentLambda3's kind 2 restarts the app's navigation host under this lost name: navigation-compose's NavHost with
// all ten of its parameters given (controller, start route, modifier, content alignment, route, the four transitions,
// the graph's builder), in its compiled form; none of them defaulted.
package app.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;
import kotlin.jvm.functions.Function1;

public final class GroupUiKt {
    private GroupUiKt() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void GroupSelector(NavHostController navController, String startDestination, Modifier modifier,
            Alignment contentAlignment, String route, Function1 enterTransition, Function1 exitTransition,
            Function1 popEnterTransition, Function1 popExitTransition, Function1 builder, Composer composer, int changed) {
        NavHostKt.NavHost(navController, startDestination, modifier, contentAlignment, route, enterTransition, exitTransition,
                popEnterTransition, popExitTransition, builder, composer, changed, 0);
    }
}
