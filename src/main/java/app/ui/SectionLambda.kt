/*
 * Keeps the arguments of one b_2.j call, including four callbacks, so the composer can make the
 * same call again; invoke recomputes the change flags from the captured ones and passes everything
 * else back as given.
 */
@file:Suppress("INVISIBLE_REFERENCE") // updateChangedFlags is the runtime's @PublishedApi internal that compiled restart lambdas call
package app.ui

import android.support.v4.media.session.b_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.actions.LongClickAction
import app.data.SectionInfo
import app.keypad.FocusContext
import kotlin.jvm.internal.Lambda

/**
 * The four callbacks come in as SectionAction, LongClickAction and SectionQueryAction but are
 * stored as plain Function0 or Function1 fields, each set only from its own parameter, which keeps
 * the casts in invoke valid.
 */
class SectionLambda(@JvmField val items: List<*>, @JvmField val header: SectionInfo, @JvmField val footers: List<*>, @JvmField val expanded: Boolean, @JvmField val enabled: Boolean,
    @JvmField val checked: Boolean, @JvmField val title: String, onClick: SectionAction, onLongClick: LongClickAction, onToggle: SectionAction, onDismiss: SectionQueryAction,
    @JvmField val colors: FocusContext, @JvmField val changedFlags: Int, @JvmField val defaultFlags: Int, @JvmField val kind: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    @JvmField val onClick: Function0<*> = onClick
    @JvmField val onLongClick: Function1<*, *> = onLongClick
    @JvmField val onToggle: Function0<*> = onToggle
    @JvmField val onDismiss: Function1<*, *> = onDismiss

    override fun invoke(composer: Composer, flags: Int) {
        // Both branches make the same call with the same flags, so the value of kind does not
        // change the outcome.
        when (kind) {
            0 -> {
                val changed = updateChangedFlags(changedFlags or 1)
                val defaults = updateChangedFlags(defaultFlags)
                b_2.j(items, header, footers, expanded, enabled, checked, title, onClick as SectionAction, onLongClick as LongClickAction,
                    onToggle as SectionAction, onDismiss as SectionQueryAction, colors, composer, changed, defaults)
            }
            else -> {
                val changed = updateChangedFlags(changedFlags or 1)
                val defaults = updateChangedFlags(defaultFlags)
                b_2.j(items, header, footers, expanded, enabled, checked, title, onClick as SectionAction, onLongClick as LongClickAction,
                    onToggle as SectionAction, onDismiss as SectionQueryAction, colors, composer, changed, defaults)
            }
        }
    }
}
