/*
 * Keeps every argument of HomeScreen, plus its changed and default masks, as a (Composer, Int)
 * callback. invoke calls HomeScreen again with the Composer it receives and the stored arguments
 * in their original order. The Int argument is not used. Instead, each call derives the masks
 * afresh from the stored fields: changed has bit 1 ORed in, and both masks go through
 * updateChangedFlags. Because the fields never change, every invocation passes the same arguments
 * and flags.
 */
@file:Suppress("INVISIBLE_REFERENCE") // updateChangedFlags is the runtime's @PublishedApi internal that compiled restart lambdas call

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.auth2.DeviceAuthApi
import app.auth2.StreamApiClient
import app.core.ScreenData
import parental.PinGuard as DataHolder2
import app.nav.NavDestinationLambda
import app.nav.NavRouteAction
import app.playlist2.PlaylistRepository

/**
 * Thin proxy around [HomeScreen] that captures its [changed] bits.
 */
internal class ScreenContentLambda4(
    private val channelRepo: PlaylistRepository,
    private val guideSource: StreamApiClient,
    private val programGuide: DeviceAuthApi,
    private val dataSource: ScreenData,
    private val screenParams: DataHolder2,
    private val castRenderer: NavRouteAction,
    private val styleSet: NavDestinationLambda,
    private val guideStatus: ConnectionState,
    private val onOpen: () -> Unit,
    private val onFocus: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onSwipe: () -> Unit,
    private val onRefresh: () -> Unit,
    private val onClose: () -> Unit,
    private val changed: Int,
    private val default: Int,
    private val variant: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Nothing is cached between calls; both masks are recomputed here each time.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // The two branches make the same call, so the value of variant does not change what runs.
        when (variant) {
            0 -> HomeScreen(
                channelRepo,
                guideSource,
                programGuide,
                dataSource,
                screenParams,
                castRenderer,
                styleSet,
                guideStatus,
                onOpen,
                onFocus,
                onDismiss,
                onSwipe,
                onRefresh,
                onClose,
                p1,
                changed = updateChangedFlags(changed or 0b1),
                default = updateChangedFlags(default),
            )
            else -> HomeScreen(
                channelRepo,
                guideSource,
                programGuide,
                dataSource,
                screenParams,
                castRenderer,
                styleSet,
                guideStatus,
                onOpen,
                onFocus,
                onDismiss,
                onSwipe,
                onRefresh,
                onClose,
                p1,
                changed = updateChangedFlags(changed or 0b1),
                default = updateChangedFlags(default),
            )
        }
    }
}
