/*
 * Implements a four-argument composable lambda whose six untyped captured values mean different
 * things depending on variant. Variant 0 draws one list item. It takes the session at the given
 * index in first and marks it selected when its layout id equals second. It remembers a click
 * handler built from third and the layout, and passes fourth only when the item is selected. Any
 * other variant renders the home screen for a back-stack entry, reading the section from its
 * arguments and wiring navigator actions from sixth and an exit action from fifth.
 */
package app.ui

import L.G
import L.P
import L.U
import L.Z
import L.e
import L.g
import L.k0
import L.t
import P2.f
import android.os.BaseBundle
import app.auth2.AppDataStore
import app.auth2.StreamApiClient
import app.callbacks.Function0Impl
import app.playlist2.PlaylistRepository
import app.lifecycle.ActivityExitAction
import app.lifecycle.NavigateAction
import app.nav.NavigatorAction
import app.nav.NavigatorCallback
import app.ui.facade.HomeScreenKt
import eu.talmevio.iptv.MainActivity
import eu.talmevio.iptv.TalmevioApplication

@Suppress("UNCHECKED_CAST")
class SectionScreenLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val variant: Int,
) : kotlin.jvm.internal.Lambda<Any?>(4), X4.g_2 {

    /**
     * Only variant 0 reads receiver and changedArg. The other path uses only argument and
     * composerArg.
     */
    override fun h(receiver: Any?, argument: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val i = this.variant
        if (i == 0) {
            val itemScope = receiver as x.b_2
            val index = (argument as Number).toInt()
            val composer = composerArg as L.m_2
            val changed = (changedArg as Number).toInt()
            var dirty = changed
            // If the bits under 0xe are clear, they are filled from g(itemScope) as 4 when it
            // returns true and 2 otherwise, keeping the original changed bits.
            if (dirty and 0xe == 0) {
                dirty = (if ((composer as L.q_2).g(itemScope)) 4 else 2) or changed
            }
            // Likewise, clear 0x70 bits become 32 or 16 from e(index).
            if (dirty and 0x70 == 0) {
                dirty = dirty or (if ((composer as L.q_2).e(index)) 32 else 16)
            }
            // Returns early only when dirty masked by 0x2db equals 146 and G() returns true. For
            // example, changed 128 with both checks false gives 128|2|16 = 146, which matches,
            // while changed 0 gives 18, which does not.
            if (dirty and 0x2db == 146 && (composer as L.q_2).G()) {
                composer.U()
                return Unit
            }
            // index must be within first's bounds, or List.get throws IndexOutOfBoundsException.
            val session = (first as List<*>)[index] as SessionManager
            (composer as L.q_2).Z(-413478546)
            val layoutInfo = session.layout
            // The comparison uses ==, so a null second matches only a null id.
            val selected = layoutInfo.id == second as String?
            composer.Z(-1398807881)
            val onSelect = third as X4.c_2
            val changedInstance = composer.g(onSelect) or composer.g(layoutInfo)
            var it = composer.P()
            // The handler is rebuilt and stored with k0 when either g call returns true or P()
            // returns L.l_2.a. Otherwise the stored handler is reused.
            if (changedInstance || it == L.l_2.a) {
                it = Function0Impl(onSelect, 3, layoutInfo)
                composer.k0(it)
            }
            val onClick = it as X4.a_2
            composer.t(false)
            // fourth is passed only for the selected item; unselected items get null in that
            // position.
            k4.x_2.i(
                selected, onClick, null, if (selected) fourth as b0.l_2? else null, null, 0.0f, null, null, null, false,
                T.f.b(composer, 731193540, LayoutItemContent(layoutInfo, fifth as Set<*>, selected, session, sixth as Map<*, *>)),
                composer, 0, 6, 1012,
            )
            composer.t(false)
            return Unit
        }
        val backStackEntry = argument as P2.k_2
        val composer = composerArg as L.m_2
        val args: BaseBundle? = backStackEntry.f()
        // A missing bundle or a missing section key leaves homeSectionName null.
        val homeSectionName = args?.getString("section")
        // Matching uses the exact, case-sensitive enum name. Null and unknown names fall back to
        // HomeSection.LIVE.
        val initialSection = HomeSection.entries.firstOrNull { it.name == homeSectionName } ?: HomeSection.LIVE
        val talmevioApplication = first as TalmevioApplication
        val radioCatalogRepository = talmevioApplication.radioCatalogRepository
        val reporter = talmevioApplication.errorReporter()
        val appNavigator = sixth as P2.D_2
        // All navigator actions wrap the same appNavigator and differ by their integer code: 25,
        // 26, 27, 28 and 29, with 2 for the callback.
        val navigatorAction = NavigatorAction(appNavigator, 25)
        val navigatorCallback = NavigatorCallback(appNavigator, 2)
        val navigatorAction2 = NavigatorAction(appNavigator, 26)
        val composer2 = composer as L.q_2
        composer2.Z(-258596378)
        val mainActivity = fifth as MainActivity
        val changedInstance2 = composer2.g(mainActivity)
        var it4 = composer2.P()
        // The exit action is rebuilt and stored only when g(mainActivity) returns true or P()
        // returns L.l_2.a.
        if (changedInstance2 || it4 == L.l_2.a) {
            it4 = ActivityExitAction(mainActivity, 3)
            composer2.k0(it4)
        }
        val function0 = it4 as X4.a_2
        composer2.t(false)
        HomeScreenKt.HomeScreen(
            second as PlaylistRepository, third as StreamApiClient, fourth as AppDataStore, radioCatalogRepository, reporter,
            navigatorAction, navigatorCallback, initialSection, navigatorAction2, function0,
            NavigatorAction(appNavigator, 27), NavigatorAction(appNavigator, 28), NavigatorAction(appNavigator, 29),
            NavigateAction(appNavigator, 0), composer2, 37448, 0,
        )
        return Unit
    }
}
