/*
 * Replays three composables that take a defaults mask: kind 0 calls EntryRow, kind 1 calls
 * TextInputDialog and any other kind calls SelectionList. Arguments are kept in untyped fields and
 * cast back by the branch that uses them. changed gains bit 0 through updateChangedFlags, while
 * defaults is passed on untouched so parameters the replayed call left out keep their default
 * values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.data.SourceKind
import app.model.Entry
import app.navigation.Navigator
import app.selection.Selection
import app.settings.Preferences
import app.ui.dialogs.TextInputDialog
import app.ui.list.EntryRow
import app.util.SelectionList
import kotlin.jvm.internal.Lambda

/**
 * Restart lambdas for composables with default arguments: each kind calls its composable again
 * with the captured arguments, the changed flags and the defaults mask.
 */
class ScreenContentLambda7 : Lambda<Unit>, Function2<Composer, Int, Unit> {
    @JvmField val kind: Int
    @JvmField val subject: Any?
    @JvmField val model: Any?
    @JvmField val item: Any?
    @JvmField val handler: Any?
    @JvmField val decoration: Any?
    @JvmField val label: Any?
    @JvmField val extra: Any?
    @JvmField val changed: Int
    /**
     * Bit mask of the parameters the replayed call left at their defaults; it is forwarded as is.
     */
    @JvmField val defaults: Int

    /**
     * Typed constructor for kind 2 only; the other kinds go through the general constructor below.
     */
    constructor(
        items: M4.b_2,
        selection: Selection,
        onSelect: (Any?) -> Unit,
        itemContent: Function2<*, *, *>,
        modifier: Modifier,
        title: String,
        subtitle: String,
        changed: Int,
        defaults: Int
    ) : super(2) {
        kind = 2
        subject = items
        model = selection
        item = onSelect
        handler = itemContent
        decoration = modifier
        label = title
        extra = subtitle
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * Field meanings depend on kind. Kind 1, for example, reads decoration as its second String
     * and extra as the dismiss callback, while kind 2 reads decoration as a Modifier.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (kind) {
            0 -> {
                val flags = updateChangedFlags(changed or 1)
                val modifier = decoration as Modifier
                val value = extra
                // handler may be null, as the Int? cast allows, and extra reaches EntryRow uncast.
                EntryRow(
                    subject as Navigator, model as Preferences, item as Entry, handler as Int?, label as SourceKind,
                    modifier, value, composer, flags, defaults
                )
            }
            1 -> {
                val flags = updateChangedFlags(changed or 1)
                val secondText = decoration as String
                val onDismiss = extra as () -> Unit
                TextInputDialog(
                    subject as String, model as (String) -> Unit, item as () -> Unit, handler as (String) -> Unit,
                    label as String, secondText, onDismiss, composer, flags, defaults
                )
            }
            else -> {
                val flags = updateChangedFlags(changed or 1)
                val defaultsMask = defaults
                SelectionList(
                    subject as M4.b_2, model as Selection, item as (Any?) -> Unit,
                    handler as Function2<Any?, Any?, Any?>, decoration as Modifier, label as String, extra as String,
                    composer, flags, defaultsMask
                )
            }
        }
    }

    /**
     * General constructor that takes kind last. Here label comes before decoration, unlike the
     * field order. Nothing checks the values against kind, so a mismatch shows up only as a
     * ClassCastException in invoke.
     */
    constructor(
        subject: Any?,
        model: Any?,
        item: Any?,
        handler: Any?,
        label: Any?,
        decoration: Any?,
        extra: Any?,
        changed: Int,
        defaults: Int,
        kind: Int
    ) : super(2) {
        this.kind = kind
        this.subject = subject
        this.model = model
        this.item = item
        this.handler = handler
        this.label = label
        this.decoration = decoration
        this.extra = extra
        this.changed = changed
        this.defaults = defaults
    }
}
