/*
 * Composes one of two toggle bodies from arguments captured at construction: tag 0 draws a
 * ToggleButton with a Modifier, and tag 1 draws a ToggleRow with a label.
 */
@file:Suppress("INVISIBLE_REFERENCE") // updateChangedFlags is the runtime's @PublishedApi internal that compiled restart lambdas call

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.toggle.ToggleRow
import kotlin.jvm.internal.Lambda
import util.ListUtils

/** Composes a fixed body for its tag. */
class ComposableLambda private constructor(
    val kind: Int,
    val label: String?,
    val enabled: Boolean,
    val expanded: Boolean,
    val action: () -> Unit,
    val content: Any?,
    val changed: Int,
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    constructor(enabled: Boolean, expanded: Boolean, action: () -> Unit, modifier: Modifier, changed: Int) :
        this(0, null, enabled, expanded, action, modifier, changed)

    /**
     * Tag 1 needs a label, which is asserted non-null with !! when the body is invoked.
     */
    constructor(label: String, enabled: Boolean, expanded: Boolean, action: () -> Unit, changed: Int) :
        this(1, label, enabled, expanded, action, null, changed)

    /**
     * Ignores the flags passed in and reuses the captured changed flags with the low bit set.
     */
    override fun invoke(composer: Composer?, flags: Int) {
        when (val kind = kind) {
            0 -> ListUtils.ToggleButton(enabled, expanded, action, content as Modifier, composer, updateChangedFlags(changed or 1))
            else -> ToggleRow(label!!, enabled, expanded, action, composer, updateChangedFlags(changed or 1))
        }
    }
}
