/*
 * Rebuilds a HomeScreen call from its twelve captured arguments and two changed-flag words when it
 * is invoked with a Composer.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.auth2.DeviceAuthApi
import app.nav.NavRouteAction
import app.playlist2.PlaylistRepository
import kotlin.jvm.internal.Lambda

class ControlsPanelContent(
    val stateHolder: PlaylistRepository,
    val context: DeviceAuthApi,
    val leadingSlot: NavRouteAction,
    val titleSlot: NavRouteAction,
    val subtitleSlot: NavRouteAction,
    val trailingSlot: NavRouteAction,
    val actionSlot: NavRouteAction,
    val bottomSlot: NavRouteAction,
    val onDismiss: Function0<*>,
    val modifier: Modifier,
    val onConfirm: Function0<*>,
    val onCancel: Function0<*>,
    val changedBits: Int,
    val extraChangedBits: Int
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    /**
     * The first argument must be the Composer. The low bit set on the first flag word forces
     * HomeScreen to run instead of skipping. Twelve parameters at ten per word need two flag
     * words.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        HomeScreen(
            stateHolder,
            context,
            leadingSlot,
            titleSlot,
            subtitleSlot,
            trailingSlot,
            actionSlot,
            bottomSlot,
            onDismiss,
            modifier,
            onConfirm,
            onCancel,
            p1 as Composer,
            updateChangedFlags(changedBits or 1),
            updateChangedFlags(extraChangedBits)
        )
        return Unit
    }
}
