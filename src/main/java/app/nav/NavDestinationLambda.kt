/*
 * Kinds 0 and 1 return true only when the destination's route is not yet a key of
 * owner.destinationsByRoute. Any other kind navigates to the grid route, adding a channel URL when
 * one is given.
 */
package app.nav

import android.net.Uri
import androidx.navigation.NavDestination
import kotlin.jvm.internal.n_2

// Several function bodies share this class; [kind] picks the one that runs.
class NavDestinationLambda(
    val owner: AppNavigator,
    val kind: Int,
) : n_2<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> !owner.destinationsByRoute.containsKey((arg as NavDestination).route)
        1 -> !owner.destinationsByRoute.containsKey((arg as NavDestination).route)
        else -> {
            // A null value gives the plain "epg_grid" route. Otherwise the URL is encoded, so "a
            // b" becomes channelUrl=a%20b.
            val currentChannelUrl = arg as String?
            val route = if (currentChannelUrl != null) {
                "epg_grid?channelUrl=${Uri.encode(currentChannelUrl)}"
            } else {
                "epg_grid"
            }
            owner.navigate(route)
        }
    }
}
