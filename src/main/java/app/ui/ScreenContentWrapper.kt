/*
 * Holds the arguments of one GroupList call, including a child content function and the changed
 * and defaults masks, as a function of a Composer and an Int. Invoking it repeats that call.
 */
@file:Suppress("INVISIBLE_REFERENCE") // updateChangedFlags is the runtime's @PublishedApi internal that compiled restart lambdas call

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.epg.ui.GroupList
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Recomposes GroupList with the captured arguments.
class ScreenContentWrapper(
    @JvmField val items: List<Any?>,
    @JvmField val label: String,
    @JvmField val conversion: Function1<Any?, Unit>,
    @JvmField val root: Cancellable,
    @JvmField val modifier: Modifier,
    @JvmField val content: Function2<Composer, Int, Unit>,
    @JvmField val changed: Int,
    @JvmField val defaults: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedFlags: Int) {

        // changedFlags from the caller is not used. Bit 0 of the stored changed mask is set before
        // updateChangedFlags, and defaults passes through unchanged, so parameters that took their
        // defaults on the first call keep them.
        GroupList(items, label, conversion, root, modifier, content, composer, updateChangedFlags(changed or 1), defaults)

    }
}
