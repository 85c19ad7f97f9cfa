// The library composables that ComposableDispatcher restarts, under the names it calls (ComposableDispatcherForms):
// kind 1's `ButtonComposable` is material3's IconButton, its interaction source the tree's copy of Compose's
// MutableInteractionSourceImpl (actions.ActionChannelHolder: its shared flow of interactions); kind 2's
// `AnimatedVisibility` the animation library's, in their compiled forms.
package app.ui

import actions.ActionChannelHolder
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.layout.ButtonStyle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

fun ButtonComposable(
    onClick: kotlin.jvm.functions.Function0<Unit>, modifier: Modifier, enabled: Boolean, style: ButtonStyle, channel: ActionChannelHolder,
    content: ComposableLambda, composer: Composer, changed: Int, defaults: Int,
) = ComposableDispatcherForms.iconButton(onClick, modifier, enabled, style, HolderInteractionSource(channel), content, composer, changed, defaults)

fun AnimatedVisibility(
    visible: Boolean, modifier: Modifier, enter: EnterTransition, exit: ExitTransition, label: String,
    content: ComposableLambda, composer: Composer, changed: Int, defaults: Int,
) = ComposableDispatcherForms.animatedVisibility(visible, modifier, enter, exit, label, content, composer, changed, defaults)

/** The holder's flow as Compose's interaction source: what the button emits goes to the holder's collectors. */
@Suppress("UNCHECKED_CAST")
private class HolderInteractionSource(holder: ActionChannelHolder) : MutableInteractionSource {
    private val flow = holder.actions as MutableSharedFlow<Interaction>
    override val interactions: Flow<Interaction> get() = flow
    override suspend fun emit(interaction: Interaction) = flow.emit(interaction)
    override fun tryEmit(interaction: Interaction): Boolean = flow.tryEmit(interaction)
}
