/*
 * Stores every argument of one ListUtil.MediaGrid call, including two changed masks and a defaults
 * mask, as a function of a Composer and an Int. Invoking it repeats that call with the same
 * values.
 */
@file:Suppress("INVISIBLE_REFERENCE") // updateChangedFlags is the runtime's @PublishedApi internal that compiled restart lambdas call

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Recomposes the media grid with the captured arguments.
class MediaGridWrapper(
    @JvmField val items: List<Any?>,
    @JvmField val selectedIndex: Int,
    @JvmField val enabled: Boolean,
    @JvmField val title: String,
    @JvmField val expanded: Boolean,
    @JvmField val subtitle: String,
    @JvmField val onSelect: Function1<Any?, Unit>,
    @JvmField val onAction: Function0<Unit>,
    @JvmField val onSecondaryAction: Function0<Unit>,
    @JvmField val modifier: Modifier,
    @JvmField val root: Cancellable?,
    @JvmField val changed: Int,
    @JvmField val changed1: Int,
    @JvmField val defaults: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedFlags: Int) {

        // changedFlags is not used. Only the first mask gets bit 0 set, both masks pass through
        // updateChangedFlags, and defaults is passed as stored, so a grid first drawn with
        // defaults 4 is drawn again with 4.
        ListUtil.MediaGrid(items, selectedIndex, enabled, title, expanded, subtitle, onSelect, onAction, onSecondaryAction, modifier, root, composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1), defaults)

    }
}
