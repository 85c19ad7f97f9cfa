/*
 * Draws one of two pieces of UI from one class, chosen by kind. Kind 0 is a box holding a
 * horizontal "more" icon and its dropdown menu. Kind 1 is a centred update panel with an icon, a
 * title, the release version, a status line, an optional progress indicator and an optional action
 * button. Both branches lay out their boxes and columns by hand through the composer, so every
 * group and node they open must be closed in reverse order. wideLayout scales padding, sizes and
 * text styles throughout.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // the compiled bodies call Compose's internals, as compiled code does
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.actions.ContextAction
import app.common.StateLambda
import app.navigation.ScreenAction
import app.ui.components.ButtonLabelContent
import app.ui.screens.updateIcon
import app.ui.theme.ThemeColors
import app.update.Checking
import app.update.Downloaded
import app.update.Downloading
import app.update.Installing
import app.update.Preparing
import app.update.ReleaseInfo
import app.update.UpToDate
import app.update.UpdateAvailable
import app.update.UpdateFailed
import app.update.UpdatePending
import app.update.UpdateState
import app.account.UpdateViewModel
import app.util.formatStringRes
import app.util.statusText
import app.util.stringRes
import kotlin.jvm.internal.Lambda

/**
 * Two composable bodies sharing one class: kind 0 draws the "more" icon with its dropdown menu,
 * kind 1 draws the update status column with its progress indicator and action button.
 */
class MoreMenuContent : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * 0 for the menu branch, any other value for the update panel; the two constructors set 0 and
     * 1.
     */
    @JvmField val kind: Int
    /**
     * Holds the expanded MutableState for kind 0 and the UpdateState for kind 1. handler, host,
     * target and extra likewise change meaning with kind, as the two constructors show.
     */
    @JvmField val state: Any?
    @JvmField val wideLayout: Boolean
    @JvmField val handler: Any?
    @JvmField val host: Any?
    @JvmField val target: Any?
    @JvmField val extra: Any?

    constructor(
        expanded: MutableState<Boolean>,
        navigation: ScreenAction,
        firstAction: () -> Unit,
        secondAction: () -> Unit,
        thirdAction: () -> Unit,
        wideLayout: Boolean
    ) : super(2) {
        kind = 0
        state = expanded
        this.wideLayout = wideLayout
        handler = firstAction
        host = secondAction
        target = navigation
        extra = thirdAction
    }

    constructor(
        wideLayout: Boolean,
        updateState: UpdateState,
        viewModel: UpdateViewModel,
        context: Context,
        focusRequester: FocusRequester,
        release: ReleaseInfo
    ) : super(2) {
        kind = 1
        this.wideLayout = wideLayout
        state = updateState
        handler = viewModel
        host = context
        target = focusRequester
        extra = release
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // 0xb keeps bits 0, 1 and 3, and the body is skipped only when they equal 2 and
                // the composer allows skipping. For example, changed = 2 skips, while changed = 3
                // carries the force bit and runs the body.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Opens the outer group of an inline Box with top-start alignment; the matching
                // end is the last call of this branch.
                composer.startReplaceableGroup(733328855)
                val modifier = Modifier
                val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                // The key hash and composition locals are read before the node is created so they
                // can be written into it right after.
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val materializer = modifierMaterializerOf(modifier)
                // Layout nodes can only be emitted through a UI applier; with any other applier,
                // invalidApplier throws here.
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                // A fresh node is created only while inserting; on recomposition the existing node
                // at this position is reused.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // Updater.set writes the measure policy and locals to the node only on insertion
                // or when the value differs from the one it remembered.
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The same check written out for the key hash: apply it on first insertion or when
                // the remembered hash no longer matches, and remember the new hash for the next
                // pass to compare.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                // Applies the modifier to the node. This must run after the node exists and before
                // any children are emitted.
                materializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                // The icon takes its content description from a string resource and is emitted
                // before the menu inside the same box.
                Icon(Icons.Filled.MoreHoriz, stringRes(composer, 2131558765), null, 0L, composer, 0, 12)
                val expanded = state as MutableState<Boolean>
                val isExpanded = expanded.value
                composer.startReplaceableGroup(-1578500128)
                // The dismiss callback is built once and kept in the slot table, so DropdownMenu
                // gets the same instance on every recomposition. Composer.Empty marks a slot that
                // has never been written.
                var onDismiss = composer.rememberedValue()
                if (onDismiss === Composer.Empty) {
                    onDismiss = StateLambda(expanded, 4)
                    composer.updateRememberedValue(onDismiss)
                }
                val dismiss = onDismiss as () -> Unit
                composer.endReplaceableGroup()
                // Gives the menu the theme's menu background with square corners.
                val menuModifier = modifier.background(ThemeColors.menuBackground, RectangleShape)
                val secondAction = host as () -> Unit
                val navigation = target as ScreenAction
                val firstAction = handler as () -> Unit
                val thirdAction = extra as () -> Unit
                // The menu items come from MoreMenuItems, wrapped in a tracked composableLambda
                // under a fixed key so the lambda is reused across recompositions. They receive
                // the same expanded state, navigation and callbacks captured here.
                DropdownMenu(
                    isExpanded, dismiss, menuModifier, 0L, null, null,
                    composableLambda(
                        composer, -1168415331, true,
                        MoreMenuItems(expanded, navigation, firstAction, secondAction, thirdAction, wideLayout)
                    ),
                    composer, 1573296, 56
                )
                // Closes, in reverse order, the content group, the Box node, the layout group and
                // the outer Box group opened above.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            else -> {
                // Same skip rule as the menu branch.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val modifier = Modifier
                // In wide layout the column is padded 72 dp horizontally and 48 dp vertically,
                // otherwise 28 dp and 32 dp. It fills the available space and centres its children
                // both ways.
                val columnModifier = Modifier.fillMaxSize().padding(
                    horizontal = (if (wideLayout) 72 else 28).dp,
                    vertical = (if (wideLayout) 48 else 32).dp
                )
                val verticalArrangement = Arrangement.Center
                val horizontalAlignment = Alignment.CenterHorizontally
                // Opens an inline Column whose groups close at the very end of this branch, after
                // the button.
                composer.startReplaceableGroup(-483455358)
                val measurePolicy = columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val materializer = modifierMaterializerOf(columnModifier)
                // The applier check is evaluated once here and reused for the nested texts column
                // below.
                val hasApplier = composer.applier is Applier<*>
                if (!hasApplier) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(localMap, setLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                materializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                // The icon is 72 dp in wide layout and 56 dp otherwise, tinted with the theme's
                // primary colour.
                val icon = updateIcon()
                val iconTint = MaterialTheme.colorScheme(composer).primary
                Icon(icon, null, modifier.size((if (wideLayout) 72 else 56).dp), iconTint, composer, 48, 0)

                // Texts column
                val textsModifier = modifier.padding(top = 20.dp)
                // Nested column for the title, subtitle and status, placed 20 dp below the icon.
                // It reuses the outer column's node factory and setter constants.
                composer.startReplaceableGroup(-483455358)
                val textsPolicy = columnMeasurePolicy(Arrangement.Top, horizontalAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val textsKeyHash = composer.compoundKeyHash
                val textsLocalMap = composer.currentCompositionLocalMap
                val textsMaterializer = modifierMaterializerOf(textsModifier)
                if (!hasApplier) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(textsPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(textsLocalMap, setLocals)
                if (composer.inserting || composer.rememberedValue() != textsKeyHash) {
                    composer.updateRememberedValue(textsKeyHash)
                    composer.apply(textsKeyHash, setCompositeKeyHash)
                }
                textsMaterializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                // The title comes from a string resource. Its style switches between
                // headlineMedium and headlineSmall, and each choice sits in its own group so the
                // slot table tells the two apart.
                val title = stringRes(composer, 2131558744)
                val titleStyle: TextStyle
                if (wideLayout) {
                    composer.startReplaceableGroup(-881224916)
                    titleStyle = MaterialTheme.typography(composer).headlineMedium
                } else {
                    composer.startReplaceableGroup(-881223477)
                    titleStyle = MaterialTheme.typography(composer).headlineSmall
                }
                composer.endReplaceableGroup()
                Text(
                    title, null, 0L, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null,
                    titleStyle, composer, 0, 0, 65022
                )
                // The release version is formatted into a string resource as its only argument.
                val subtitle = formatStringRes(2131558742, arrayOf<Any?>((extra as ReleaseInfo).version), composer)
                val subtitleStyle = MaterialTheme.typography(composer).bodyLarge
                val subtitleColor = MaterialTheme.colorScheme(composer).onSurfaceVariant
                Text(
                    subtitle, modifier.padding(top = 10.dp), subtitleColor, 0L, null, null, null, 0L, null,
                    TextAlign.Center, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 48, 0, 65016
                )
                val updateState = state as UpdateState
                val context = host as Context
                // statusText turns the current state into the status line. Only UpdateFailed
                // switches its colour, from onSurface to error.
                val status = statusText(updateState, context)
                val statusStyle = MaterialTheme.typography(composer).bodyMedium
                val failed = updateState is UpdateFailed
                val statusColor: Color
                if (failed) {
                    composer.startReplaceableGroup(-881201181)
                    statusColor = MaterialTheme.colorScheme(composer).error
                } else {
                    composer.startReplaceableGroup(-881199993)
                    statusColor = MaterialTheme.colorScheme(composer).onSurface
                }
                composer.endReplaceableGroup()
                Text(
                    status, modifier.padding(top = 14.dp), statusColor, 0L, null, null, null, 0L, null,
                    TextAlign.Center, 0L, 0, false, 0, 0, null, statusStyle, composer, 48, 0, 65016
                )
                // Closes the texts column: its content group, its node, its layout group and its
                // outer group.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()

                // Progress indicator
                if (updateState is Downloading) {
                    // Only Downloading gets a determinate bar. Each of the three branches opens
                    // its own group, and the empty else group keeps the group closed after them
                    // balanced.
                    composer.startReplaceableGroup(-456460697)
                    composer.startReplaceableGroup(-456459081)
                    // composer.changed is called on every pass, so the remembered progress
                    // provider is rebuilt whenever updateState changes and reused otherwise.
                    // Whatever the next call returns is stored and used as a () -> Float.
                    val stateChanged = composer.changed(updateState)
                    var progress = composer.rememberedValue()
                    if (stateChanged || progress === Composer.Empty) {
                        progress = A0.a_2(11, updateState)
                        composer.updateRememberedValue(progress)
                    }
                    val progressProvider = progress as () -> Float
                    composer.endReplaceableGroup()
                    // The bar spans half the width in wide layout and 80 percent otherwise, 24 dp
                    // below the texts.
                    LinearProgressIndicator(
                        progressProvider,
                        modifier.fillMaxWidth(if (wideLayout) 0.5f else 0.8f).padding(top = 24.dp),
                        0L, 0L, 0, composer, 0, 28
                    )
                } else if (updateState is Checking || updateState is Installing || updateState == Preparing) {
                    // Checking, Installing and Preparing show an indeterminate spinner; Preparing
                    // is matched by equality, the other two by type.
                    composer.startReplaceableGroup(-456450622)
                    CircularProgressIndicator(modifier.padding(top = 24.dp), 0L, 0f, 0L, 0, composer, 6, 30)
                } else {
                    composer.startReplaceableGroup(-456447741)
                }
                composer.endReplaceableGroup()

                // Action button: label and click action by state
                val viewModel = handler as UpdateViewModel
                // Picks the button label and click action from the state. UpdateAvailable,
                // UpdatePending and Downloaded each get their own pair, and UpdateFailed and
                // UpToDate share one. Every other state, including Downloading, gets a null pair
                // and no button. The action objects are built anew on each composition, not
                // remembered.
                val button: Pair<String?, (() -> Unit)?>
                if (updateState is UpdateAvailable) {
                    val label = context.getString(2131559169)
                    val action = ViewModelAction(viewModel, 1)
                    button = Pair(label, action)
                } else if (updateState is UpdatePending) {
                    val label = context.getString(2131559171)
                    val action = ViewModelAction(viewModel, 2)
                    button = Pair(label, action)
                } else if (updateState is Downloaded) {
                    val label = context.getString(2131559170)
                    val action = ContextAction(viewModel, 19, context)
                    button = Pair(label, action)
                } else if (failed || updateState is UpToDate) {
                    val label = context.getString(2131558743)
                    val action = ViewModelAction(viewModel, 3)
                    button = Pair(label, action)
                } else {
                    button = Pair(null, null)
                }
                val label = button.first
                val onClick = button.second
                // Wraps the optional button in a group so the group structure is the same whether
                // or not a button is drawn.
                composer.startReplaceableGroup(-456443393)
                if (label != null && onClick != null) {
                    // The button sits 28 dp below the content above and carries the captured
                    // FocusRequester, so code holding that requester can move focus to it.
                    val buttonModifier = modifier.padding(top = 28.dp).focusRequester(target as FocusRequester)
                    val contentPadding: PaddingValues
                    // Wide layout keeps Material's default content padding; otherwise the padding
                    // is 24 dp horizontal and 12 dp vertical.
                    if (wideLayout) {
                        contentPadding = ButtonDefaults.ContentPadding
                    } else {
                        val horizontal = 24.dp
                        val vertical = 12.dp
                        contentPadding = PaddingValues(horizontal, vertical, horizontal, vertical)
                    }
                    // The label is drawn by ButtonLabelContent, given the label text and
                    // wideLayout, inside a keyed, tracked composableLambda.
                    Button(
                        onClick, buttonModifier, false, null, null, null, null, contentPadding, null,
                        composableLambda(composer, -1739028527, true, ButtonLabelContent(0, label, wideLayout)),
                        composer, 805306368, 380
                    )
                }
                // Closes the button group, then the outer column's content group, node, layout
                // group and outer group opened at the top of this branch.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
        }
    }
}
