/*
 * Captures the arguments of a ChannelList, SettingsMenu or GroupSelector call so that the composer
 * can run the same call again when it restarts that group. Each public constructor fixes kind and
 * packs its arguments into one shared set of loosely typed fields in its own order, and invoke
 * casts them back by the same mapping before calling. Field names describe the kind 0 arguments;
 * for the other kinds the constructor's parameter order is the key. Every branch derives the
 * change flags from the captured changedFlags ORed with 1 and passed through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_REFERENCE") // updateChangedFlags is the runtime's @PublishedApi internal that compiled restart lambdas call

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.epg.ui.ChannelUiKt
import app.keypad.FocusContext
import app.nav.AppNavigator
import app.nav.GroupUiKt
import app.settings.SettingsItem
import app.settings.SettingsUiKt
import kotlin.jvm.internal.Lambda

/**
 * The primary constructor is private, so kind is only ever 0, 1 or 2, each set by one public
 * constructor below.
 */
class ContentLambda3 private constructor(
    @JvmField val kind: Int,
    @JvmField val items: Any,
    @JvmField val title: String,
    @JvmField val modifier: Modifier,
    @JvmField val selectedKeys: Any,
    @JvmField val subtitle: Any,
    @JvmField val onSelect: Function1<*, *>,
    @JvmField val firstState: Any,
    @JvmField val secondState: Any,
    @JvmField val extras: Any,
    @JvmField val listener: Any,
    @JvmField val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Kind 2 stores navigator in items, alignment in selectedKeys, onChange in firstState, onOpen
     * in secondState, onClose in extras and onItemSelect in listener.
     */
    constructor(
        navigator: AppNavigator, title: String, modifier: Modifier, alignment: X.e_2, subtitle: String, onSelect: Function1<*, *>,
        onChange: Function1<*, *>, onOpen: Function1<*, *>, onClose: Function1<*, *>, onItemSelect: ItemSelectAction, changedFlags: Int
    ) : this(2, navigator, title, modifier, alignment, subtitle, onSelect, onChange, onOpen, onClose, onItemSelect, changedFlags)

    /**
     * Kind 0 stores each argument in the field of the same name.
     */
    constructor(
        items: List<*>, title: String, selectedKeys: Set<*>, onSelect: Function1<*, *>, firstState: b0.l_2, modifier: Modifier,
        subtitle: String, extras: Map<*, *>, secondState: b0.l_2, listener: ChannelListStyle, changedFlags: Int
    ) : this(0, items, title, modifier, selectedKeys, subtitle, onSelect, firstState, secondState, extras, listener, changedFlags)

    /**
     * Kind 1 stores item in items, onConfirm in subtitle, onCancel in firstState, focusContext in
     * secondState, onRender in extras and onAction in listener.
     */
    constructor(
        item: SettingsItem, onSelect: ValueChangeAction, onConfirm: ClickAction, onCancel: ClickAction, modifier: Modifier,
        focusContext: FocusContext, selectedKeys: Set<*>, onRender: Function3<*, *, *, *>, onAction: Function1<*, *>, title: String, changedFlags: Int
    ) : this(1, item, title, modifier, selectedKeys, onConfirm, onSelect, onCancel, focusContext, onRender, onAction, changedFlags)

    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                val changed = updateChangedFlags(changedFlags or 1)
                // Each cast must match the constructor that set the field; changing the mapping on
                // one side only ends in a ClassCastException when the lambda runs, not at
                // construction.
                ChannelUiKt.ChannelList(items as List<*>, title, selectedKeys as Set<*>, onSelect, firstState as b0.l_2, modifier, subtitle as String,
                    extras as Map<*, *>, secondState as b0.l_2, listener as ChannelListStyle, composer, changed)
            }
            1 -> {
                val changed = updateChangedFlags(changedFlags or 1)
                val confirm = subtitle as ClickAction
                val cancel = firstState as ClickAction
                SettingsUiKt.SettingsMenu(items as SettingsItem, onSelect as ValueChangeAction, confirm, cancel, modifier, secondState as FocusContext,
                    selectedKeys as Set<*>, extras as Function3<*, *, *, *>, listener as Function1<*, *>, title, composer, changed)
            }
            else -> {
                val changed = updateChangedFlags(changedFlags or 1)
                val onOpen = secondState as Function1<*, *>
                val onItemSelect = listener as ItemSelectAction
                GroupUiKt.GroupSelector(items as AppNavigator, title, modifier, selectedKeys as X.e_2, subtitle as String, onSelect,
                    firstState as Function1<*, *>, onOpen, extras as Function1<*, *>, onItemSelect, composer, changed)
            }
        }
    }
}
