/*
 * Acts as a two-argument function object with two roles fixed by the constructor used: variant 0
 * renders a full-screen channel list panel as a composable, and variant 1 treats the two arguments
 * as indices and forwards a move, together with every captured value, to ListSupport.moveItem. The
 * primary constructor is private, so callers pick the role only through the secondary
 * constructors, which reorder their parameters into the shared slots.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.data.ChannelRef
import app.ui.components.ChannelList
import app.ui2.AppColors
import kotlin.jvm.internal.Lambda

class ListContentLambda private constructor(
    private val variant: Int,
    private val items: List<*>,
    private val subject: Any?,
    private val text: String?,
    private val flag: Boolean,
    private val primary: Any?,
    private val otherItems: List<*>,
    private val secondary: Any?,
    private val state: MutableState<*>,
    private val tertiary: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Builds the move handler; invoke later casts items back to ArrayList, secondary to List and
     * tertiary to MutableState, which these parameter types guarantee.
     */
    constructor(
        items: ArrayList<*>,
        subject: Any?,
        text: String,
        flag: Boolean,
        primary: Any?,
        otherItems: List<*>,
        secondary: List<*>,
        state: MutableState<*>,
        tertiary: MutableState<*>,
    ) : this(1, items, subject, text, flag, primary, otherItems, secondary, state, tertiary)

    /**
     * Builds the list panel; subject must be a ChannelRef or null because the content reads its id
     * as the selected id, and a null subject gives a null selected id.
     */
    constructor(
        items: List<*>,
        otherItems: List<*>,
        subject: ChannelRef?,
        flag: Boolean,
        text: String,
        state: MutableState<*>,
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
    ) : this(0, items, subject, text, flag, primary, otherItems, secondary, state, tertiary)

    // Variant 0: full-screen list panel.
    private val content: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.background, RectangleShape)
                .composed(factory = w.A_2(3, 11) as @Composable Modifier.() -> Modifier)
        ) {
            // The count given to ChannelList comes from otherItems, not from items.
            val size = otherItems.size
            val selectedId = (subject as ChannelRef?)?.id
            // remember keyed on state and primary keeps the same callback instance across
            // recompositions and creates a new one only when either key changes; onAction works
            // the same way with state and secondary.
            val onSelect = remember(state, primary) { CallbackLambda(primary, 3, state) }
            val onAction = remember(state, secondary) { ActionLambda(secondary, state, 6) }
            ChannelList(
                items,
                size,
                false,
                selectedId,
                flag,
                text,
                onSelect,
                onAction,
                tertiary,
                Modifier.padding(top = 12.dp)
            )
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (variant == 0) {
            // Composable lambdas are compiled to functions that also take the composer and the change flags.
            @Suppress("UNCHECKED_CAST")
            return (content as Function2<Composer, Int, Any?>).invoke(p1 as Composer, (p2 as Number).toInt())
        }
        // In the move role both arguments must be numbers, so invoke(2, 5) passes from = 2 and to
        // = 5; any other type fails the cast.
        val from = (p1 as Number).toInt()
        val to = (p2 as Number).toInt()
        ListSupport.moveItem(
            items as ArrayList<*>,
            subject,
            text,
            flag,
            primary,
            otherItems,
            secondary as List<*>,
            state,
            tertiary as MutableState<*>,
            from,
            to
        )
        return Unit
    }
}
