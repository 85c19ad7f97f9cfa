/*
 * Replays four different composable calls from one class when their scope recomposes. Each
 * constructor fixes kind and stores its call's arguments in the same set of untyped fields. invoke
 * switches on kind, casts each field back to the type that constructor took, and calls the
 * composable again with the captured changed flags. A field's meaning depends on kind, so a
 * constructor and its invoke branch must be changed together.
 */
package app.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DropdownMenuItemContent
import androidx.compose.material3.MenuItemColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.actions.EntryAction
import app.data.Source
import app.data.SourceOptions
import app.format.Formatter
import app.model.Entry
import app.model.EntrySummary
import app.navigation.ScreenAction
import app.ui.dialogs.EntryOptionsSheet
import app.ui.entry.EntryCard
import app.ui.screens.ScreenActions
import kotlin.jvm.internal.Lambda

/**
 * Restart lambdas: each kind calls its composable again with the captured arguments when the
 * scope is recomposed.
 */
class DialogContentLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * Selects the branch of invoke: 0 for EntryCard, 1 for ScreenActions, 2 for
     * DropdownMenuItemContent and 3 for EntryOptionsSheet. The else branch also catches any other
     * value, though the constructors set only these four.
     */
    @JvmField val kind: Int
    /**
     * Generic slots whose contents vary by kind. For example, options holds SourceOptions for kind
     * 0, the second ScreenAction for kind 1, the leading icon for kind 2 and the second
     * EntryAction for kind 3.
     */
    @JvmField val subject: Any?
    @JvmField val action: () -> Unit
    @JvmField val model: Any?
    @JvmField val options: Any?
    @JvmField val detail: Any?
    @JvmField val enabled: Boolean
    @JvmField val extra: Any?
    @JvmField val style: Any?
    @JvmField val items: Any?
    @JvmField val changed: Int

    /**
     * Kind 2 constructor. The leading and trailing icons may be null and pass through invoke
     * intact, because their casts there are to nullable types.
     */
    constructor(
        text: ComposableLambda,
        onClick: () -> Unit,
        modifier: Modifier,
        leadingIcon: Function2<Composer, Int, Unit>?,
        trailingIcon: Function2<Composer, Int, Unit>?,
        enabled: Boolean,
        colors: MenuItemColors,
        contentPadding: PaddingValues,
        interactionSource: MutableInteractionSource,
        changed: Int
    ) : super(2) {
        kind = 2
        subject = text
        action = onClick
        model = modifier
        options = leadingIcon
        detail = trailingIcon
        this.enabled = enabled
        extra = colors
        style = contentPadding
        items = interactionSource
        this.changed = changed
    }

    /**
     * The changedFlags argument is not consulted; each branch replays the flags captured at
     * construction after passing changed or 1 through updateChangedFlags. For example, a captured
     * changed of 6 becomes 7 before that call. A field holding the wrong type for its kind throws
     * ClassCastException here at the cast, not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (kind) {
            0 -> {
                // Setting bit 0 marks the replayed call as forced, so the composable does not skip
                // it as unchanged.
                val flags = updateChangedFlags(changed or 1)
                val onClick = action
                val title = extra as String
                EntryCard(
                    subject as Entry, model as Source, options as SourceOptions, detail as String,
                    style as Formatter, onClick, title, items as List<*>, enabled, composer, flags
                )
            }
            1 -> {
                val flags = updateChangedFlags(changed or 1)
                // Kind 1 keeps its ViewModelAction in the function-typed action field, so the cast
                // recovers the narrower type that ScreenActions expects.
                val viewModelAction = action as ViewModelAction
                val firstNavigation = subject as ScreenAction
                val secondNavigation = options as ScreenAction
                ScreenActions(
                    enabled, viewModelAction, firstNavigation, model as () -> Unit, secondNavigation,
                    detail as () -> Unit, extra as () -> Unit, style as Modifier, items as Map<*, *>, composer, flags
                )
            }
            2 -> {
                val flags = updateChangedFlags(changed or 1)
                val colors = extra as MenuItemColors
                DropdownMenuItemContent(
                    subject as ComposableLambda, action, model as Modifier,
                    options as Function2<Composer, Int, Unit>?, detail as Function2<Composer, Int, Unit>?,
                    enabled, colors, style as PaddingValues, items as MutableInteractionSource, composer, flags
                )
            }
            else -> {
                // Covers kind 3. The three EntryAction slots are read from model, options and
                // detail, and the three trailing callbacks from extra, style and items, in that
                // order.
                val flags = updateChangedFlags(changed or 1)
                val firstAction = model as EntryAction
                val secondAction = options as EntryAction
                val thirdAction = detail as EntryAction
                EntryOptionsSheet(
                    subject as EntrySummary, enabled, action, firstAction, secondAction, thirdAction,
                    extra as () -> Unit, style as () -> Unit, items as () -> Unit, composer, flags
                )
            }
        }
    }

    /**
     * Kind 0 constructor. The title goes to extra while the separate detail String goes to detail,
     * and items reaches EntryCard only as List<*>.
     */
    constructor(
        entry: Entry,
        source: Source,
        sourceOptions: SourceOptions,
        detail: String,
        formatter: Formatter,
        onClick: () -> Unit,
        title: String,
        items: List<*>,
        enabled: Boolean,
        changed: Int
    ) : super(2) {
        kind = 0
        subject = entry
        model = source
        options = sourceOptions
        this.detail = detail
        style = formatter
        action = onClick
        extra = title
        this.items = items
        this.enabled = enabled
        this.changed = changed
    }

    /**
     * Kind 3 constructor. The order in which the three actions and three callbacks are stored here
     * must match the order invoke reads them back.
     */
    constructor(
        summary: EntrySummary,
        enabled: Boolean,
        onClick: () -> Unit,
        firstAction: EntryAction,
        secondAction: EntryAction,
        thirdAction: EntryAction,
        firstCallback: () -> Unit,
        secondCallback: () -> Unit,
        thirdCallback: () -> Unit,
        changed: Int
    ) : super(2) {
        kind = 3
        subject = summary
        this.enabled = enabled
        action = onClick
        model = firstAction
        options = secondAction
        detail = thirdAction
        extra = firstCallback
        style = secondCallback
        items = thirdCallback
        this.changed = changed
    }

    /**
     * Kind 1 constructor. Unlike the other constructors, it puts the first ScreenAction in subject
     * and the ViewModelAction in action.
     */
    constructor(
        enabled: Boolean,
        viewModelAction: ViewModelAction,
        firstNavigation: ScreenAction,
        firstCallback: () -> Unit,
        secondNavigation: ScreenAction,
        secondCallback: () -> Unit,
        thirdCallback: () -> Unit,
        modifier: Modifier,
        map: Map<*, *>,
        changed: Int
    ) : super(2) {
        kind = 1
        this.enabled = enabled
        action = viewModelAction
        subject = firstNavigation
        model = firstCallback
        options = secondNavigation
        detail = secondCallback
        extra = thirdCallback
        style = modifier
        items = map
        this.changed = changed
    }
}
