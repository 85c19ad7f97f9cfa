/*
 * Each kind runs one fixed action on owner, and the result is whatever that call returns. Kind 0
 * only builds a DownloadTask, kind 26 navigates on a condition, and the others navigate to a fixed
 * route, some with pop options.
 */
package app.nav

import app.common.DbUtil
import app.lifecycle.NavRouteConfigurator
import app.system.MainThreadHolder
import app.tasks.DeferredAction
import app.ui.ConnectionState
import kotlin.jvm.internal.n_2

// Several function bodies share this class; [kind] picks the one that runs.
class NavRouteAction(
    val owner: AppNavigator,
    val kind: Int,
) : n_2<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        // Nothing is navigated here; the new task is simply returned.
        0 -> DownloadTask()
        1 -> owner.navigateHome()
        2 -> owner.navigateWithOptions("main_menu", NavRouteConfigurator.SETUP_POP_OPTIONS)
        3 -> owner.navigateHome()
        4 -> {
            // post only queues DeferredAction(1) on the handler and does not run it here. The pop
            // options are converted by DbUtil, unlike kind 2, which passes its options straight to
            // navigateWithOptions.
            MainThreadHolder.handler.post(DeferredAction(1))
            owner.navigate("setup", DbUtil.toPopUpOptions(NavRouteConfigurator.MAIN_POP_OPTIONS))
        }
        5 -> owner.navigate("playlists")
        6 -> owner.navigate("downloads")
        7 -> owner.navigate("recordings")
        8 -> owner.navigate("recordings")
        // Kinds 9 to 12 and 19 to 22 name the section as a query argument of the browse route.
        9 -> {
            val previousState = ConnectionState.LIVE
            owner.navigate("browse?section=LIVE")
        }
        10 -> {
            val previousState = ConnectionState.LIVE
            owner.navigate("browse?section=MOVIES")
        }
        11 -> {
            val previousState = ConnectionState.LIVE
            owner.navigate("browse?section=SERIES")
        }
        12 -> {
            val previousState = ConnectionState.LIVE
            owner.navigate("browse?section=RADIOS")
        }
        13 -> owner.navigate("playlists")
        14 -> owner.navigate("settings")
        15 -> owner.navigate("downloads")
        16 -> owner.navigate("recordings")
        17 -> owner.navigateWithOptions("setup", NavRouteConfigurator.LIVE_ARG)
        18 -> owner.navigate("playlists")
        19 -> {
            val previousState = ConnectionState.LIVE
            owner.navigate("browse?section=LIVE")
        }
        20 -> {
            val previousState = ConnectionState.LIVE
            owner.navigate("browse?section=MOVIES")
        }
        21 -> {
            val previousState = ConnectionState.LIVE
            owner.navigate("browse?section=SERIES")
        }
        22 -> {
            val previousState = ConnectionState.LIVE
            owner.navigate("browse?section=RADIOS")
        }
        23 -> owner.navigate("settings")
        24 -> owner.navigate("downloads")
        25 -> owner.navigate("settings")
        26 -> {
            // It navigates only when no main_menu back-stack entry is found or owner is not ready.
            // A ready navigator that already holds main_menu does nothing.
            if (!owner.hasBackStackEntry("main_menu", false, false) || !owner.isReady()) {
                owner.navigate("main_menu")
            }
            // An if without else has no value, so Unit is given as the result.
            Unit
        }
        27 -> owner.navigateWithOptions("setup", NavRouteConfigurator.GUIDE_POP_OPTIONS)
        // Any kind above 28, or below 0, falls through to the downloads route.
        28 -> owner.navigate("playlists")
        else -> owner.navigate("downloads")
    }
}
