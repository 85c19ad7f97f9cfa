/*
 * Runs one of many two-argument bodies, chosen by the caseId given at construction, with state and
 * callback as the captured values each body casts to its own type. Most cases are composable
 * bodies that receive a Composer and changed flags and may skip themselves. Cases 7, 8, 9, 12 and
 * 13 update plain data instead. Cases 15 and 18 are subcompose measure bodies that return a
 * MeasureResult. Case 15 builds a new instance of this class with caseId 14 and passes its own
 * callback as that instance's state, so the two cases run as a pair.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST") // copies of Compose's internals, as compiled code calls them
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui

import android.support.v4.media.session.b_2
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.foundation.lazy.layout.SkippableItem
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.tokens.NavigationBarTokens.ContainerHeight as NavigationBarHeight
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.NavigationBarItemHorizontalPadding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ReusableContentHost
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.layout.LayoutNodeSubcompositionsState
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selectableGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.SimpleStack
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import java.util.concurrent.atomic.AtomicLong
import screen.ScreenModel
import kotlin.jvm.internal.Ref

// One class backs several two-argument lambdas; caseId selects the body that runs.
class ContentLambda2(private val state: Any?, private val caseId: Int, private val callback: Any?) : (Any?, Any?) -> Any? {
    /**
     * Composable cases return Unit, cases 7 and 8 return a modified TransferEntity copy, and cases
     * 15 and 18 return a MeasureResult, so callers must know which case they built. A caseId above
     * 18 falls to the else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseId) {
        // Case 0 builds a CountryPicker from the list in state and the current value of the
        // MutableState in callback. It passes the picker a setter that writes the chosen string
        // back into that state.
        0 -> {
            val c = p1 as Composer
            val changed = (p2 as Number).toInt()
            // The body is skipped only when the masked flags equal 2 and the composer reports it
            // may skip. For example, changed = 2 gives 2 and 0b1011 = 2, so it may skip, while
            // changed = 3 gives 3, so it always runs.
            if ((changed and 0b1011) == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                val selected = callback as MutableState<String>
                val value = selected.value
                c.startReplaceableGroup(-651878157)
                // rememberedValue yields Composer.Empty on first composition, so the setter is
                // created then and again only when the composer reports the state object as
                // changed. Otherwise the same lambda instance is reused.
                val selectedChanged = c.changed(selected)
                var onSelect = c.rememberedValue()
                if (selectedChanged || onSelect === Composer.Empty) {
                    onSelect = { newValue: String -> selected.value = newValue }
                    c.updateRememberedValue(onSelect)
                }
                // This closes the group opened just above; the start and end calls must stay
                // paired or the composer's group structure breaks.
                c.endReplaceableGroup()
                CountryPicker(state as List<String>, value, onSelect as (String) -> Unit, null, c, 8, 8)
            }
            Unit
        }
        // Case 1 lays out a button-style row: at least the button minimum size, padded by the
        // PaddingValues in state, with the callback invoked as RowScope content.
        1 -> {
            val c = p1 as Composer
            val changed = (p2 as Number).toInt()
            // This mask keeps only the two lowest bits. For example, changed = 6 gives 6 and 3 =
            // 2, so it may skip, while changed = 7 gives 3 and always runs.
            if ((changed and 3) == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                composeWith(c) {
                val content = callback as RowScope.(Composer, Int) -> Unit
                Row(
                    modifier = Modifier
                        .defaultMinSize(ButtonDefaults.MinWidth, ButtonDefaults.MinHeight)
                        .padding(state as PaddingValues),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    content = { content(this, c, 6) },
                )
                }
            }
            Unit
        }
        // Case 2 lays out a navigation-bar row: full width, inset by the WindowInsets in state, at
        // least the bar token height, and with items spaced by the item padding.
        2 -> {
            val c = p1 as Composer
            val changed = (p2 as Number).toInt()
            if ((changed and 3) == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                composeWith(c) {
                val content = callback as RowScope.(Composer, Int) -> Unit
                // The selectableGroup semantics marks the children as a single group of selectable
                // items for accessibility, without merging their own semantics.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .windowInsetsPadding(state as WindowInsets)
                        .defaultMinSize(minHeight = NavigationBarHeight)
                        .semantics(mergeDescendants = false) { selectableGroup() },
                    horizontalArrangement = Arrangement.spacedBy(NavigationBarItemHorizontalPadding),
                    verticalAlignment = Alignment.CenterVertically,
                    content = { content(this, c, 6) },
                )
                }
            }
            Unit
        }
        // Case 3 draws the indicator box. Its colour comes from the NavigationBarItemColors in
        // callback, and its alpha comes from the Float State in state.
        3 -> {
            val c = p1 as Composer
            val changed = (p2 as Number).toInt()
            if ((changed and 3) == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                composeWith(c) {
                val alphaProgress = state as State<Float>
                c.startReplaceableGroup(1844203561)
                val progressChanged = c.changed(alphaProgress)
                var layerBlock = c.rememberedValue()
                // The layer block is rebuilt only when the State object itself changes. Reading
                // its value inside the graphicsLayer block means that later value changes update
                // the layer rather than recomposing this body.
                if (progressChanged || layerBlock === Composer.Empty) {
                    layerBlock = { scope: GraphicsLayerScope -> scope.alpha = alphaProgress.value }
                    c.updateRememberedValue(layerBlock)
                }
                c.endReplaceableGroup()
                // layoutId tags this box as "indicator" so that an enclosing layout can pick it
                // out among its measurables.
                Box(
                    Modifier
                        .layoutId("indicator")
                        .graphicsLayer(layerBlock as GraphicsLayerScope.() -> Unit)
                        .background((callback as NavigationBarItemColors).indicatorColor, shapeForToken(c, 5)),
                )
                }
            }
            Unit
        }
        4 -> {
            val c = p1 as Composer
            val changed = (p2 as Number).toInt()
            if ((changed and 0b1011) == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                composeWith(c) {
                val popupLayout = state as PopupLayout
                // Reading currentContent.value inside the stack means a newly assigned content
                // lambda is picked up without rebuilding this lambda.
                val currentContent = callback as State<@Composable () -> Unit>
                // Content stays fully transparent until the popup can compute its position, and
                // every size change records the content size and repositions the popup.
                SimpleStack(
                    Modifier
                        .semantics {}
                        .onSizeChanged { size ->
                            popupLayout.popupContentSize = size
                            // The content size is stored before updatePosition is called, so the
                            // position update sees the size just reported.
                            popupLayout.updatePosition()
                        }
                        .alpha(if (popupLayout.canCalculatePosition) 1f else 0f),
                ) { currentContent.value() }
                }
            }
            Unit
        }
        // Case 5 runs a dialog destination's content for the back stack entry held in callback.
        5 -> {
            val c = p1 as Composer
            val changed = (p2 as Number).toInt()
            if ((changed and 0b1011) == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                val content = (state as DialogNavigator.Destination).content as (NavBackStackEntry, Composer, Int) -> Unit
                content(callback as NavBackStackEntry, c, 8)
            }
            Unit
        }
        // Case 6 runs a composable destination's content with the AnimatedContentScope from
        // callback and the entry from state.
        6 -> {
            val c = p1 as Composer
            val changed = (p2 as Number).toInt()
            if ((changed and 0b1011) == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                val entry = state as NavBackStackEntry
                // The cast throws if the entry's destination is not a ComposeNavigator
                // destination.
                val destination = entry.destination as ComposeNavigator.Destination
                val content = destination.content as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
                content(callback as AnimatedContentScope, entry, c, 72)
            }
            Unit
        }
        // Case 7 marks a transfer finished at the time given in p2, clears its error, resets its
        // state to NONE and stores the two result strings from state and callback.
        7 -> {
            val transfer = p1 as TransferEntity
            val completedAt = (p2 as Number).toLong()
            transfer.copy(
                completedAt = completedAt,
                progressPercent = if (transfer.progressPercent != -1) 100 else -1,
                resultSummary = state as String?,
                resultDetail = callback as String?,
                state = TransferState.NONE,
                errorMessage = null,
            )
        }
        // Case 8 records a failure: it stores the state from callback, adds one to the retry count
        // and keeps a scrubbed copy of the message.
        8 -> {
            val transfer = p1 as TransferEntity
            (p2 as Number).toLong()
            // For example, a transfer with retryCount 2 is copied with retryCount 3.
            val retryCount = transfer.retryCount + 1
            val message = state as String?
            val errorMessage = if (message == null) null else Scrubber.scrubUrls(message, ScrubMode.STANDARD)
            transfer.copy(
                state = callback as TransferState,
                errorMessage = errorMessage,
                retryCount = retryCount,
            )
        }
        // Case 9 writes the two longs into two separate AtomicLongs, first into state and then
        // into callback. Each write is atomic on its own, but the pair is not written as one step.
        9 -> {
            val first = (p1 as Number).toLong()
            val second = (p2 as Number).toLong()
            (state as AtomicLong).set(first)
            (callback as AtomicLong).set(second)
            Unit
        }
        // Case 10 shows a confirm TextButton whose click runs ClickHandler case 1 with the
        // ScreenModel from state and the MutableState from callback.
        10 -> {
            val c = p1 as Composer
            val changed = (p2 as Number).toInt()
            if ((changed and 0b1011) == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                composeWith(c) {
                TextButton(
                    onClick = ClickHandler(state as ScreenModel, 1, callback as MutableState<*>),
                    content = ButtonLabels.confirm,
                )
                }
            }
            Unit
        }
        // Case 11 hosts a subcomposition slot's content. When the node state is inactive,
        // ReusableContentHost deactivates the content instead of composing it, keeping its nodes
        // for reuse.
        11 -> {
            val c = p1 as Composer
            val changed = (p2 as Number).toInt()
            if ((changed and 0b1011) == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                composeWith(c) {
                val active = (state as LayoutNodeSubcompositionsState.NodeState).active
                ReusableContentHost(active) {
                    (callback as (Composer, Int) -> Unit)(c, 0)
                }
                }
            }
            Unit
        }
        // Case 12 feeds each drag change to the VelocityTracker and consumes the change. It stores
        // the drag delta as a packed long in the LongRef for later reading.
        12 -> {
            val change = p1 as PointerInputChange
            val delta = p2 as Offset
            (state as VelocityTracker).addPointerInputChange(change)
            change.consume()
            (callback as Ref.LongRef).element = delta.packedValue
            Unit
        }
        // Case 13 turns an animated value into scroll deltas. The FloatRef tracks how far
        // scrolling has actually got.
        13 -> {
            val value = (p1 as Number).toFloat()
            (p2 as Number).toFloat()
            val previous = state as Ref.FloatRef
            val previousValue = previous.element
            // Only the amount scrollBy consumed is added back. For example, with previous 10 and
            // value 25, scrollBy(15) runs. If it consumes only 5, the ref becomes 15, so the next
            // frame at 30 asks for 15 again.
            previous.element = (callback as ScrollScope).scrollBy(value - previousValue) + previousValue
            Unit
        }
        // Case 14 is built by case 15: state is the BoxWithConstraints content and callback is the
        // scope holding that pass's constraints.
        14 -> {
            val c = p1 as Composer
            val changed = (p2 as Number).toInt()
            if ((changed and 0b1011) == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                (state as (BoxWithConstraintsScopeImpl, Composer, Int) -> Unit)(callback as BoxWithConstraintsScopeImpl, c, 0)
            }
            Unit
        }
        // Case 15 measures a BoxWithConstraints. Each pass wraps the incoming constraints in a new
        // scope and subcomposes the content under the fixed slot id Unit. The MeasurePolicy in
        // state then measures the result.
        15 -> {
            val scope = p1 as SubcomposeMeasureScope
            val constraints = p2 as Constraints
            val scopeImpl = BoxWithConstraintsScopeImpl(scope, constraints)
            val content = composableLambdaInstance(-1945019079, true, ContentLambda2(callback, 14, scopeImpl))
            val measurables = scope.subcompose(Unit, content as @Composable () -> Unit)
            (state as MeasurePolicy).measure(scope, measurables, constraints)
        }
        // Case 16 labels a list entry. If the KeyFilter in state matches the entry's key, it shows
        // a string resource; otherwise it joins the title and subtitle, for example "A" and "B"
        // give "A · B".
        16 -> {
            val c = p1 as Composer
            val changed = (p2 as Number).toInt()
            if ((changed and 0b1011) == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                composeWith(c) {
                c.startReplaceableGroup(310391576)
                val entry = callback as ListEntry
                val label = if ((state as KeyFilter).matches(entry.key)) {
                    stringResource(2131558791)
                } else {
                    entry.title + " \u00b7 " + entry.subtitle
                }
                c.endReplaceableGroup()
                Text(label)
                }
            }
            Unit
        }
        // Case 17 composes one lazy-layout item from its cached content, using the key and the
        // last index where that key was found.
        17 -> {
            val c = p1 as Composer
            val changed = (p2 as Number).toInt()
            if ((changed and 0b1011) == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                composeWith(c) {
                val factory = state as LazyLayoutItemContentFactory
                val itemProvider = factory.itemProvider()
                val cached = callback as LazyLayoutItemContentFactory.CachedItemContent
                var index = cached.lastKnownIndex
                val key = cached.key
                // The cached index may be stale; look the key up again when it no longer matches.
                if (index >= itemProvider.itemCount || itemProvider.getKey(index) != key) {
                    // For example, with lastKnownIndex 5 and only 3 items, the key is looked up
                    // again. The cached index is only updated when getIndex finds the key.
                    index = itemProvider.getIndex(key)
                    if (index != -1) {
                        cached.lastKnownIndex = index
                    }
                }
                // When the key is no longer present, index is -1 and the host deactivates its
                // content, so SkippableItem never receives -1.
                val found = index != -1
                ReusableContentHost(found) {
                    SkippableItem(itemProvider, factory.saveableStateHolder, index, cached.key, c, 0)
                }
                // Keyed on the item key, this clears the cached content when the key changes or
                // the item leaves composition.
                DisposableEffect(key) {
                    onDispose { cached._content = null }
                }
                }
            }
            Unit
        }
        // Case 18 wraps the subcompose scope and the item factory in state into a lazy-layout
        // measure scope. It then returns whatever the measure lambda in callback produces.
        18 -> {
            val scope = p1 as SubcomposeMeasureScope
            val constraints = p2 as Constraints
            val measureScope = LazyLayoutMeasureScopeImpl(state as LazyLayoutItemContentFactory, scope)
            (callback as (LazyLayoutMeasureScopeImpl, Constraints) -> MeasureResult).invoke(measureScope, constraints)
        }
        else -> {
            // The else branch hands the LazySaveableStateHolder in state to the callback content.
            val c = p1 as Composer
            val changed = (p2 as Number).toInt()
            if ((changed and 0b1011) == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                composeWith(c) {
                val wrapped = rememberSaveableStateHolder()
                val holder = state as LazySaveableStateHolder
                // The remembered holder is assigned on every composition before the callback runs,
                // so the content always sees the holder's wrapped holder set.
                holder.wrappedHolder = wrapped
                (callback as (LazySaveableStateHolder, Composer, Int) -> Unit)(holder, c, 8)
                }
            }
            Unit
        }
    }
}
