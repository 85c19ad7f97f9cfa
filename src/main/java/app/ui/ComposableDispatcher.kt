/*
 * Packs the arguments of one of three composable calls into a single function of a Composer and an
 * Int. Each public constructor fixes the kind code (0 icon item, 1 button, 2 animated visibility)
 * and spreads its arguments over the shared generic fields. invoke switches on kind and casts
 * those fields back to the types that constructor stored. What a field holds therefore depends on
 * kind, so a constructor and its invoke branch must always be changed together.
 */
@file:Suppress("INVISIBLE_REFERENCE") // updateChangedFlags is the runtime's @PublishedApi internal that compiled restart lambdas call

package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import actions.ActionChannelHolder
import app.layout.ButtonStyle
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Recomposes one of three composables, chosen by kind, with the captured arguments.
class ComposableDispatcher private constructor(
    @JvmField val kind: Int,
    @JvmField val callback: Any?,
    @JvmField val modifier: Modifier,
    @JvmField val flag: Boolean,
    @JvmField val primaryArg: Any?,
    @JvmField val secondaryArg: Any?,
    @JvmField val contentArg: Any?,
    @JvmField val changed: Int,
    @JvmField val defaults: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Kind 1, the button: callback holds onClick, flag holds enabled, primaryArg the style,
     * secondaryArg the channel holder and contentArg the content lambda.
     */
    constructor(
        onClick: Function0<Unit>,
        modifier: Modifier,
        enabled: Boolean,
        style: ButtonStyle,
        channel: ActionChannelHolder,
        content: ComposableLambda,
        changed: Int,
        defaults: Int,
    ) : this(1, onClick, modifier, enabled, style, channel, content, changed, defaults)

    /**
     * Kind 0, the selectable icon item: flag holds selected, primaryArg the icon, secondaryArg the
     * label and contentArg the Cancellable focus object, so the stored order differs from this
     * parameter order.
     */
    constructor(
        icon: ImageVector,
        label: String,
        onClick: Function0<Unit>,
        modifier: Modifier,
        focus: Cancellable,
        selected: Boolean,
        changed: Int,
        defaults: Int,
    ) : this(0, onClick, modifier, selected, icon, label, focus, changed, defaults)

    /**
     * Kind 2 stores the exit transition in callback, so callback is a Function0 only for kinds 0
     * and 1; flag holds visible and primaryArg the enter transition.
     */
    constructor(
        visible: Boolean,
        modifier: Modifier,
        enter: EnterTransition,
        exit: ExitTransition,
        label: String,
        content: ComposableLambda,
        changed: Int,
        defaults: Int,
    ) : this(2, exit, modifier, visible, enter, label, content, changed, defaults)

    /**
     * The incoming p1 is not used. Bit 0 of the stored changed mask is set before it goes through
     * updateChangedFlags, and defaults is passed unchanged, so the call runs again with the same
     * defaults mask it was first built with.
     */
    override fun invoke(cmp: Composer, p1: Int) {
        // Only the private constructor sets kind, and the public ones pass only 0, 1 or 2, so the
        // else branch means kind 2. A cast fails with ClassCastException if the fields were not
        // filled by the matching constructor.
        when (kind) {
            0 -> SelectableIconItem(
                primaryArg as ImageVector,
                secondaryArg as String,
                callback as Function0<Unit>,
                modifier,
                contentArg as Cancellable,
                flag,
                cmp,
                updateChangedFlags(changed or 1),
                defaults
            )
            1 -> ButtonComposable(
                callback as Function0<Unit>,
                modifier,
                flag,
                primaryArg as ButtonStyle,
                secondaryArg as ActionChannelHolder,
                contentArg as ComposableLambda,
                cmp,
                updateChangedFlags(changed or 1),
                defaults
            )
            else -> AnimatedVisibility(
                flag,
                modifier,
                primaryArg as EnterTransition,
                callback as ExitTransition,
                secondaryArg as String,
                contentArg as ComposableLambda,
                cmp,
                updateChangedFlags(changed or 1),
                defaults
            )
        }
    }
}
