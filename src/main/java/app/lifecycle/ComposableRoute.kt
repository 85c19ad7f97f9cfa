/*
 * Four-argument composable lambda that renders a navigation route. Kind 0 shows MainRouteScreen
 * and any other kind shows PlayerPanel. Both screens get the application's host context and two
 * NavigateAction callbacks for the same destination. The callbacks differ only by page: 2 and 3
 * for the main screen, 4 and 5 for the player. The secondary constructor casts its untyped
 * arguments, so a wrong type throws ClassCastException when the route is built.
 */
package app.lifecycle

import L.m_2
import P2.D_2
import P2.k_2
import app.player.PlayerPanel
import app.screens.MainRouteScreen
import eu.talmevio.iptv.TalmevioApplication
import kotlin.jvm.internal.Lambda
import q.g_2

class ComposableRoute(
    val application: TalmevioApplication,
    val destination: D_2,
    val kind: Int,
) : Lambda<Unit>(4), Function4<g_2, k_2, m_2, Int, Unit> {
    /** As the nav graph builds it, with its untyped slots (ScreenContentLambda variant 2). */
    constructor(application: Any?, destination: Any?, kind: Int) : this(application as TalmevioApplication, destination as D_2, kind)

    // kind selects which screen this route shows; the pages are the navigation targets.
    override fun invoke(scope: g_2, entry: k_2, composer: m_2, changed: Int) {
        when (kind) {
            // The changed mask passed on is the constant 8, not the incoming changed value.
            0 -> MainRouteScreen(
                hostContext = application.hostContext(),
                onBack = NavigateAction(
                    destination = destination,
                    page = 2,
                ),
                onPlay = NavigateAction(
                    destination = destination,
                    page = 3,
                ),
                modifier = null,
                null,
                composer,
                8,
            )

            else -> PlayerPanel(
                hostContext = application.hostContext(),
                onBack = NavigateAction(
                    destination = destination,
                    page = 4,
                ),
                onPlay = NavigateAction(
                    destination = destination,
                    page = 5,
                ),
                modifier = null,
                null,
                composer,
                8,
            )
        }
    }
}
