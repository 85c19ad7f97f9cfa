/*
 * Provides Compose UI pieces and plain helpers for playback, recordings and series screens. Each
 * composable function takes a Composer and a changed bitmask. It opens a restart group and
 * compares its parameters to decide whether it may skip. It then emits layout nodes or calls other
 * composables, and registers a restart lambda that re-invokes it with the same arguments.
 * buildSelectionGroup keeps several states of a Transition composed at once, showVideoPlayer
 * assembles a vertical lazy list whose semantics come from withScrollSemantics, and the screen
 * functions pull their view models from the nearest ViewModelStoreOwner. The non-composable
 * helpers rank and key subtitle tracks, turn playback errors into user messages, format episode
 * titles and durations, parse protocol names and rearrange Constraints between axes.
 */
package app.subtitle

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.AppendedSemanticsElement
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.media3.common.PlaybackException
import androidx.media3.datasource.HttpDataSource
import parental.PinGuard
import app.auth2.EpisodeInfo
import app.auth2.SeriesCategory
import app.auth2.SeriesSummary
import app.channels.ChannelConfig
import app.common.Formatters
import app.common.PinGuardViews
import app.ui.ScreenLambda
import app.lifecycle.NavigateAction
import app.download2.DownloadHelpers
import app.parental.PinGuardHolder
import app.playback.PlayDialogViewModel
import app.stream.ContentType
import app.stream.ErrorKind
import app.ui.EventAction
import app.ui.FormLambda
import app.ui.MultiActionCallback
import app.ui.MultiCaseLambda
import app.ui.RowClickLambda
import app.ui.StateUpdater
import app.ui2.AppColors
import app.ui2.CoverImages
import app.watch2.RecordingsComposables
import app.recording.ui.RecordingsViewModel
import app.watch2.RowLabelContent
import okhttp3.Protocol
import java.io.IOException
import java.util.Locale

// Screen-level composable helpers and formatting utilities.

// Animated container that keeps every currently visible state composed while the transition runs.
fun buildSelectionGroup(
    transition: Transition<Any?>,
    modifier: Modifier,
    onSelect: (Any?) -> Any?,
    alignment: Alignment,
    itemKey: (Any?) -> Any?,
    content: ComposableLambda,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(-114689412)
    // The dirty mask gives each parameter a three-bit slot. A slot the caller left as zero is
    // filled here with 4 when the Composer reports the argument as different from the last
    // composition, and with 2 when it is the same. Lambdas go through changedInstance, which
    // compares by identity; other values go through changed.
    val bits = if ((changed and 0xe) == 0) ((if (composer.changed(transition)) 4 else 2) or changed) else changed
    val bits2 = if ((changed and 0x70) == 0) (bits or (if (composer.changed(modifier)) 32 else 16)) else bits
    val bits3 = if ((changed and 0x380) == 0) (bits2 or (if (composer.changedInstance(onSelect)) 256 else 128)) else bits2
    val bits4 = if ((changed and 0x1c00) == 0) (bits3 or (if (composer.changed(alignment)) 2048 else 1024)) else bits3
    val bits5 = if ((changed and 0xe000) == 0) (bits4 or (if (composer.changedInstance(itemKey)) 16384 else 8192)) else bits4
    val bits6 = if ((changed and 0x70000) == 0) (bits5 or (if (composer.changedInstance(content)) 131072 else 65536)) else bits5
    // Skipping is allowed only when the slots report no change and the Composer is in skipping
    // mode; the previously emitted content then stays as it is.
    if ((bits6 and 0x5b6db) == 74898 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // Starts empty and gains a clip and a size modifier only while a size animation is active
        // below.
        var sizeModifier: Modifier = Modifier
        // Reading the local subscribes this group, so a layout direction change recomposes it even
        // though the value is discarded here.
        composer.consume(LocalLayoutDirection)
        // Each remember block below is keyed on transition: a new Transition instance discards the
        // stored value and builds a fresh one, otherwise the stored value is reused.
        // Composer.Empty marks a slot that has never been filled.
        composer.startReplaceableGroup(1157296644)
        val restore1 = composer.changed(transition)
        var rebuild1 = composer.rememberedValue()
        val empty = Composer.Empty
        if (restore1 || rebuild1 === empty) {
            // Built from the transition and the initial alignment, and shared with the per-state
            // content lambdas, the onSelect call, the size modifier and the measure policy below.
            rebuild1 = q.j_2(transition, alignment)
            composer.updateRememberedValue(rebuild1)
        }
        composer.endReplaceableGroup()
        val spinner = rebuild1 as q.j_2
        composer.startReplaceableGroup(1157296644)
        val restore2 = composer.changed(transition)
        var rebuild2 = composer.rememberedValue()
        if (restore2 || rebuild2 === empty) {
            // Snapshot list of the states currently kept on screen. It is seeded with the current
            // state, so the first composition shows exactly one child.
            val seeds = arrayOf(transition.currentState)
            val list = SnapshotStateList<Any?>()
            list.addAll(seeds.asList())
            composer.updateRememberedValue(list)
            rebuild2 = list
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val path = rebuild2 as SnapshotStateList<Any?>
        composer.startReplaceableGroup(1157296644)
        val restore3 = composer.changed(transition)
        var rebuild3 = composer.rememberedValue()
        if (restore3 || rebuild3 === empty) {
            // Maps each state in the list to its composable content. It is a plain map, so this
            // function refills it explicitly rather than relying on observation.
            rebuild3 = LinkedHashMap<Any?, Any?>()
            composer.updateRememberedValue(rebuild3)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val completePath = rebuild3 as MutableMap<Any?, Any?>
        // If the list no longer holds the current state, it restarts from that single state, so
        // the current state is always present before the target is handled.
        if (!path.contains(transition.currentState)) {
            path.clear()
            path.add(transition.currentState)
        }
        val current = transition.currentState
        // Once the transition has settled, only the current state stays on screen. The map is
        // emptied so the refill below covers that state alone, and field b of the shared object
        // takes the latest alignment.
        if (current == transition.targetState) {
            if (path.size != 1 || path[0] != transition.currentState) {
                path.clear()
                path.add(transition.currentState)
            }
            if (completePath.size != 1 || completePath.containsKey(transition.currentState)) {
                completePath.clear()
            }
            spinner.b = alignment
        }
        // A target not already shown either replaces the entry whose itemKey matches or is
        // appended. Example: list [A, C] with itemKey(B) equal to itemKey(C) becomes [A, B],
        // keeping the slot of C's movable group; with no key match it becomes [A, C, B].
        if (transition.currentState != transition.targetState && !path.contains(transition.targetState)) {
            val iter = path.listIterator()
            var found = 0
            // Linear search that stops at the first entry whose key equals the target's key,
            // leaving found as its index, or sets -1 when the iterator runs out.
            while (true) {
                if (!iter.hasNext()) {
                    found = -1
                    break
                }
                if (itemKey.invoke(iter.next()) == itemKey.invoke(transition.targetState)) {
                    break
                }
                found++
            }
            if (found == -1) path.add(transition.targetState) else path[found] = transition.targetState
        }
        // Whenever the map lacks the current or the target state, it is cleared and refilled. Each
        // list entry gets one composable lambda capturing that entry together with the transition,
        // onSelect, the shared object, the list and content. After this block both ends of the
        // transition therefore have content before children are emitted.
        if (!completePath.containsKey(transition.targetState) || !completePath.containsKey(transition.currentState)) {
            completePath.clear()
            val n = path.size
            var idx = 0
            while (idx < n) {
                val e5 = path[idx]
                completePath[e5] = composableLambda(
                    composer, 885640742, true,
                    q.c_2(transition, e5, onSelect, spinner, path, content)
                )
                idx++
            }
        }
        // The content transform is recomputed only when the transition segment or the shared
        // object changes, so one transform is used for a whole segment. onSelect must return a
        // ContentTransform, or the cast fails.
        val lastKey = transition.segment
        composer.startReplaceableGroup(511388516)
        val restore4 = composer.changed(spinner)
        val compute1 = composer.changed(lastKey) or restore4
        var rebuild4 = composer.rememberedValue()
        if (compute1 || rebuild4 === empty) {
            rebuild4 = onSelect.invoke(spinner) as ContentTransform
            composer.updateRememberedValue(rebuild4)
        }
        composer.endReplaceableGroup()
        val contentTransform = rebuild4 as ContentTransform
        composer.startReplaceableGroup(93755870)
        composer.startReplaceableGroup(1157296644)
        val restore5 = composer.changed(spinner)
        var rebuild5 = composer.rememberedValue()
        // This flag turns true once the transition is in motion and sizeTransform is non-null, and
        // is reset only when that transition settles. A transform that becomes null mid-animation
        // therefore keeps the size modifier until the end.
        if (restore5 || rebuild5 === empty) {
            rebuild5 = mutableStateOf(false, structuralEqualityPolicy())
            composer.updateRememberedValue(rebuild5)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val h1 = rebuild5 as MutableState<Boolean>
        // rememberUpdatedState lets the size modifier read the newest sizeTransform without being
        // rebuilt when only the transform changes.
        val sizeTransform = rememberUpdatedState(contentTransform.sizeTransform, composer)
        @Suppress("UNCHECKED_CAST")
        val stateRef = spinner.a as Transition<Any?>
        if (stateRef.currentState == stateRef.targetState) {
            h1.value = false
        } else if (sizeTransform.value != null) {
            h1.value = true
        }
        if (h1.value) {
            val sizeAnimation = r.d_2.i(stateRef, r.k0_2.h, null, composer, 2)
            composer.startReplaceableGroup(1157296644)
            val restore6 = composer.changed(sizeAnimation)
            var rebuild6 = composer.rememberedValue()
            // The size modifier is rebuilt only when the animation object changes. A null
            // SizeTransform, or one with clip set, puts clipToBounds in front of it, so content
            // drawn outside the animated bounds is cut off.
            if (restore6 || rebuild6 === empty) {
                val transform = sizeTransform.value as SizeTransform?
                if (transform == null || transform.clip) {
                    sizeModifier = sizeModifier.clipToBounds()
                }
                rebuild6 = sizeModifier.then(q.i_2(spinner, sizeAnimation, sizeTransform))
                composer.updateRememberedValue(rebuild6)
            }
            composer.endReplaceableGroup()
            sizeModifier = rebuild6 as Modifier
        }
        composer.endReplaceableGroup()
        // The caller's modifier sits outside the size modifier, so its padding or size applies
        // around the animated area.
        val contentModifier = modifier.then(sizeModifier)
        composer.startReplaceableGroup(-492369756)
        var rebuild7 = composer.rememberedValue()
        if (rebuild7 === empty) {
            rebuild7 = q.f(spinner)
            composer.updateRememberedValue(rebuild7)
        }
        composer.endReplaceableGroup()
        val measurePolicy = rebuild7 as q.f
        composer.startReplaceableGroup(-1323940314)
        val keyHash = composer.compoundKeyHash
        val locals = composer.currentCompositionLocalMap
        val factory = ComposeUiNode.Constructor
        val materialized = modifierMaterializerOf(contentModifier)
        // Emitting a layout node needs a UI node applier; invalidApplier reports any other applier
        // by throwing.
        if (composer.applier !is Applier<*>) {
            invalidApplier()
            throw NullPointerException()
        }
        // A first composition creates the node, and recomposition reuses the node at this
        // position. The measure policy and composition locals are set on every pass, while the
        // compound key hash is written only on insert or when it differs from the stored one.
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            composer.updateRememberedValue(keyHash)
            composer.apply(keyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        // Materializing the modifier here resolves composed modifiers against the current
        // composition before any child is emitted.
        materialized.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        composer.startReplaceableGroup(-441506448)
        val size = path.size
        // Children are emitted in list order, each in a movable group keyed by itemKey, so a child
        // whose key changes position keeps its state. An entry without map content emits an empty
        // group.
        for (i in 0 until size) {
            val item = path[i]
            composer.startMovableGroup(-1739558576, itemKey.invoke(item))
            @Suppress("UNCHECKED_CAST")
            val itemContent = completePath[item] as ((Composer, Int) -> Unit)?
            itemContent?.invoke(composer, 0)
            composer.endMovableGroup()
        }
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
    }
    // endRestartGroup returns null when nothing in this group read observable state. Otherwise the
    // restart lambda reruns this function with the same arguments and the original changed mask.
    val scope = composer.endRestartGroup()
    scope?.updateScope { innerComposer, _ ->
        buildSelectionGroup(transition, modifier, onSelect, alignment, itemKey, content, innerComposer, changed)
    }
}

// Recordings list screen: usage header, list of entries and a confirmation dialog.
fun showSeasonDetails(
    pinGuard: PinGuard,
    onBack: NavigateAction,
    onOpen: NavigateAction,
    modifier: Modifier,
    viewModel: RecordingsViewModel,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(1369793217)
    val mod = Modifier
    composer.startReplaceableGroup(1729797275)
    // Looks up RecordingsViewModel from the nearest ViewModelStoreOwner, passing the owner's
    // default creation extras when it offers them and empty extras otherwise. With no owner in
    // scope, composition fails with IllegalStateException.
    val owner = LocalViewModelStoreOwner.getCurrent(composer, 0)
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val factory = if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
    } else CreationExtras.Empty
    val created = ViewModelLookup.get(RecordingsViewModel::class, owner, null, factory, composer)
    composer.endReplaceableGroup()
    val recordings = created as RecordingsViewModel
    // The items, usedSpace and totalSpace flows are collected as Compose state, so each emission
    // recomposes this screen; the values are cast to List and Number where they are read.
    val uiState = collectAsState(recordings.items, composer)
    val errorState = collectAsState(recordings.usedSpace, composer)
    val statusState = collectAsState(recordings.totalSpace, composer)
    composer.startReplaceableGroup(-1642165992)
    // A new PinGuardHolder is made only when pinGuard changes, so the list rows and the pin prompt
    // below share one holder across recompositions.
    val restore = composer.changed(pinGuard)
    var rebuild = composer.rememberedValue()
    if (restore || rebuild === Composer.Empty) {
        rebuild = PinGuardHolder(pinGuard)
        composer.updateRememberedValue(rebuild)
    }
    val pinHolder = rebuild as PinGuardHolder
    composer.endReplaceableGroup()
    composer.startReplaceableGroup(-1642163356)
    // Remembered without keys, this Boolean decides whether the confirmation dialog at the end is
    // composed. It survives recomposition but not removal from composition.
    var err = composer.rememberedValue()
    if (err === Composer.Empty) {
        err = mutableStateOf(false, structuralEqualityPolicy())
        composer.updateRememberedValue(err)
    }
    @Suppress("UNCHECKED_CAST")
    val errorRef = err as MutableState<Boolean>
    composer.endReplaceableGroup()
    // The root column fills the available space with 12 dp side padding. hasApplier is checked
    // once here and reused for the nested row and column nodes.
    val rp = Modifier.fillMaxSize().padding(horizontal = 12.dp)
    composer.startReplaceableGroup(-483455358)
    val colArrangement = Arrangement.Top
    val colAlign = Alignment.Start
    val colPol = columnMeasurePolicy(colArrangement, colAlign, composer)
    composer.startReplaceableGroup(-1323940314)
    val colKey = composer.compoundKeyHash
    val colLocals = composer.currentCompositionLocalMap
    val ctor = ComposeUiNode.Constructor
    val colContent = modifierMaterializerOf(rp)
    val hasApplier = composer.applier is Applier<*>
    if (!hasApplier) {
        invalidApplier()
        throw NullPointerException()
    }
    composer.startNode()
    if (composer.inserting) composer.createNode(ctor) else composer.useNode()
    val setPolicy = ComposeUiNode.SetMeasurePolicy
    Updater<ComposeUiNode>(composer).set(colPol, setPolicy)
    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
    Updater<ComposeUiNode>(composer).set(colLocals, setLocals)
    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
    if (composer.inserting || composer.rememberedValue() != colKey) {
        composer.updateRememberedValue(colKey)
        composer.apply(colKey, setKeyHash)
    }
    colContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
    composer.startReplaceableGroup(2058660585)
    // Header row: back button, title with usage, optional clear button
    val rowAlign = X.c_2.D
    // Header children are spaced 8 dp apart, and the row has 8 dp of vertical padding.
    val spacing = Arrangement.spacedBy(8.dp)
    val rowModifier = mod.padding(vertical = 8.dp)
    composer.startReplaceableGroup(693286680)
    val rowPol = rowMeasurePolicy(spacing, rowAlign, composer)
    composer.startReplaceableGroup(-1323940314)
    val rowKey = composer.compoundKeyHash
    val rowLocals = composer.currentCompositionLocalMap
    val rowContent = modifierMaterializerOf(rowModifier)
    if (!hasApplier) {
        invalidApplier()
        throw NullPointerException()
    }
    composer.startNode()
    if (composer.inserting) composer.createNode(ctor) else composer.useNode()
    Updater<ComposeUiNode>(composer).set(rowPol, setPolicy)
    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
    if (composer.inserting || composer.rememberedValue() != rowKey) {
        composer.updateRememberedValue(rowKey)
        composer.apply(rowKey, setKeyHash)
    }
    rowContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
    composer.startReplaceableGroup(2058660585)
    // 48 dp is used for both header buttons.
    val buttonSize = 48.dp
    ScreenWidgets.iconButton(
        false, onBack, androidx.compose.foundation.layout.a_2.n(mod), null, null, buttonSize, null, null, null, false,
        RecordingsComposables.backButtonContent, composer, changed and 0x70 or 0x30186, 6, 984
    )
    // The guard and the clamp follow the weight rule for rows: a weight must be above zero and is
    // capped at Float.MAX_VALUE. With the constant 1.0 the guard never throws, and the title
    // column takes all width the buttons leave.
    if (!(1.0f > 0.0)) {
        val message = "invalid weight " + 1.0f + "; must be greater than zero"
        throw IllegalArgumentException(message)
    }
    val weightElement = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
    composer.startReplaceableGroup(-483455358)
    val innerPol = columnMeasurePolicy(colArrangement, colAlign, composer)
    composer.startReplaceableGroup(-1323940314)
    val innerKey = composer.compoundKeyHash
    val innerLocals = composer.currentCompositionLocalMap
    val innerContent = modifierMaterializerOf(weightElement)
    if (!hasApplier) {
        invalidApplier()
        throw NullPointerException()
    }
    composer.startNode()
    if (composer.inserting) composer.createNode(ctor) else composer.useNode()
    Updater<ComposeUiNode>(composer).set(innerPol, setPolicy)
    Updater<ComposeUiNode>(composer).set(innerLocals, setLocals)
    if (composer.inserting || composer.rememberedValue() != innerKey) {
        composer.updateRememberedValue(innerKey)
        composer.apply(innerKey, setKeyHash)
    }
    innerContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
    composer.startReplaceableGroup(2058660585)
    val title = ScreenWidgets.stringResource(composer, 2131558500)
    val titleStyle = (composer.consume(LocalTypography) as Typography).titleLarge
    Text(
        title, null, AppColors.primaryText, 0L, null, F0.k_2.y, null, 0L, null, null, 0L, 0, false, 0, 0, null,
        titleStyle, composer, 196992, 0, 65498
    )
    val usage: String
    // With a positive total, the usage line formats both the used and the total size; a total of
    // zero or less shows only the used size. Both values pass through Formatters.formatSize.
    if ((statusState.value as Number).toLong() > 0L) {
        composer.startReplaceableGroup(1855590256)
        usage = ScreenWidgets.stringResource(
            2131558502,
            arrayOf<Any?>(
                Formatters.formatSize((errorState.value as Number).toLong()),
                Formatters.formatSize((statusState.value as Number).toLong())
            ),
            composer
        )
        composer.endReplaceableGroup()
    } else {
        composer.startReplaceableGroup(1855593018)
        usage = ScreenWidgets.stringResource(
            2131558501,
            arrayOf<Any?>(Formatters.formatSize((errorState.value as Number).toLong())),
            composer
        )
        composer.endReplaceableGroup()
    }
    val usageStyle = (composer.consume(LocalTypography) as Typography).bodySmall
    val secondaryColor = AppColors.secondaryText
    Text(
        usage, null, secondaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
        usageStyle, composer, 384, 0, 65530
    )
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    composer.startReplaceableGroup(-609643606)
    // The clear button appears only when there is at least one item. Its click callback is
    // remembered once and built over the dialog flag.
    if (!(uiState.value as List<*>).isEmpty()) {
        val clearModifier = androidx.compose.foundation.layout.a_2.n(mod)
        composer.startReplaceableGroup(-609641925)
        var clickSlot = composer.rememberedValue()
        if (clickSlot === Composer.Empty) {
            clickSlot = StateUpdater(errorRef, 14)
            composer.updateRememberedValue(clickSlot)
        }
        @Suppress("UNCHECKED_CAST")
        val onClear = clickSlot as () -> Unit
        composer.endReplaceableGroup()
        ScreenWidgets.iconButton(
            false, onClear, clearModifier, null, null, buttonSize, null, null, null, false,
            RecordingsComposables.clearButtonContent, composer, 197046, 6, 984
        )
    }
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    // This secondary line is shown below the header whether or not the list has items.
    val header = ScreenWidgets.stringResource(composer, 2131558493)
    val headerStyle = (composer.consume(LocalTypography) as Typography).bodySmall
    Text(
        header, mod.padding(bottom = 8.dp), secondaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
        null, headerStyle, composer, 432, 0, 65528
    )
    // An empty item list shows a padded message instead of the list. Otherwise a LazyColumn with 8
    // dp spacing renders the items, with row content built from the items state, the pin holder,
    // the view model and onOpen.
    if ((uiState.value as List<*>).isEmpty()) {
        composer.startReplaceableGroup(1196609766)
        val emptyText = ScreenWidgets.stringResource(composer, 2131558492)
        val emptyStyle = (composer.consume(LocalTypography) as Typography).bodyLarge
        Text(
            emptyText, mod.padding(16.dp), secondaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, emptyStyle, composer, 432, 0, 65528
        )
        composer.endReplaceableGroup()
    } else {
        composer.startReplaceableGroup(1196838453)
        LazyColumn(
            kotlin.jvm.internal.k_2.F(mod, 1.0f), null, null, false, Arrangement.spacedBy(8.dp), null, null, false,
            MultiCaseLambda(uiState, pinHolder, recordings, onOpen, 6), composer, 24576, 238
        )
        composer.endReplaceableGroup()
    }
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    // The pin prompt is composed after the column, outside its node, and reads the same holder
    // that is handed to the list rows.
    PinGuardViews.pinPrompt(pinHolder, composer, 0)
    // The dialog exists only while the flag is true. Its dismiss callback is remembered once over
    // the flag, the first content slot is built from the view model and the flag, and the second
    // from the flag alone.
    if (errorRef.value) {
        composer.startReplaceableGroup(-1642042434)
        var dismissSlot = composer.rememberedValue()
        if (dismissSlot === Composer.Empty) {
            dismissSlot = StateUpdater(errorRef, 15)
            composer.updateRememberedValue(dismissSlot)
        }
        @Suppress("UNCHECKED_CAST")
        val onDismiss = dismissSlot as () -> Unit
        composer.endReplaceableGroup()
        AlertDialog(
            onDismiss,
            composableLambda(composer, 2044339028, true, MultiActionCallback(recordings, 10, errorRef)),
            null,
            composableLambda(composer, 1213685394, true, FormLambda(errorRef, 4)),
            null, RecordingsComposables.dialogTitle, RecordingsComposables.dialogText, null,
            0L, 0L, 0L, 0L, 0.0f, null, composer, 1772598, 0, 16276
        )
    }
    val scope = composer.endRestartGroup()
    scope?.updateScope { c, _ ->
        showSeasonDetails(pinGuard, onBack, onOpen, mod, recordings, c, changed)
    }
}

// Lazy vertical list: item provider, semantics, scrolling and layout.
fun showVideoPlayer(
    modifier: Modifier,
    state: y.B_2,
    boundsInfo: y.c_2,
    contentPadding: w.O_2,
    reverseLayout: Boolean,
    flingBehavior: t.s_2,
    userScrollEnabled: Boolean,
    itemArrangement: w.f,
    itemAlignment: w.d_2,
    content: (Any?) -> Any?,
    composer: Composer,
    changed: Int,
    changed1: Int
) {
    composer.startRestartGroup(-649686062)
    // Same dirty slots as above, spread over two masks. changed holds ten slots, including one
    // compared for the constant true, and changed1 holds the slot for content.
    var dirty: Int = if ((changed and 0xe) == 0) {
        (if (composer.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) dirty = dirty or (if (composer.changed(state)) 32 else 16)
    if ((changed and 0x380) == 0) dirty = dirty or (if (composer.changed(boundsInfo)) 256 else 128)
    if ((changed and 0x1c00) == 0) dirty = dirty or (if (composer.changed(contentPadding)) 2048 else 1024)
    if ((changed and 0xe000) == 0) dirty = dirty or (if (composer.changed(reverseLayout)) 16384 else 8192)
    if ((changed and 0x70000) == 0) dirty = dirty or (if (composer.changed(true)) 131072 else 65536)
    if ((changed and 0x380000) == 0) dirty = dirty or (if (composer.changed(flingBehavior)) 1048576 else 524288)
    if ((changed and 0x1c00000) == 0) dirty = dirty or (if (composer.changed(userScrollEnabled)) 8388608 else 4194304)
    if ((changed and 0xe000000) == 0) dirty = dirty or (if (composer.changed(itemArrangement)) 67108864 else 33554432)
    if ((changed and 0x70000000) == 0) dirty = dirty or (if (composer.changed(itemAlignment)) 536870912 else 268435456)
    val dirty1 = if ((changed1 and 0xe) == 0) changed1 or (if (composer.changedInstance(content)) 4 else 2) else changed1
    if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0xb) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startDefaults()
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
        }
        composer.endDefaults()
        val overscrollEffect = t.W_2.i(composer)
        // Item provider backed by derived states over the latest content lambda
        composer.startReplaceableGroup(-1898306282)
        // rememberUpdatedState keeps the newest content lambda. The provider built below is
        // rebuilt only when state changes, but it reads content through this state and so sees the
        // latest lambda.
        val latestContent = rememberUpdatedState(content, composer)
        composer.startReplaceableGroup(1157296644)
        val stateChanged = composer.changed(state)
        var providerSlot = composer.rememberedValue()
        if (stateChanged || providerSlot === Composer.Empty) {
            val intervalLambda = D.l_2(latestContent, 7)
            // Both objects built with this policy count a value as changed whenever its instance
            // differs, not by equals.
            val policy = referentialEqualityPolicy<Any?>()
            val stateClass = State::class.java
            val intervalContent = L.E_2(policy, intervalLambda)
            val providerLambda = n1.b_2(intervalContent, 19, state)
            val providerState = L.E_2(policy, providerLambda)
            providerSlot = m5.j_2(0, 2, stateClass, providerState, "value", "getValue()Ljava/lang/Object;")
            composer.updateRememberedValue(providerSlot)
        }
        composer.endReplaceableGroup()
        val itemProvider = providerSlot as d5.g_2
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(-1247008005)
        val reverse: Boolean = reverseLayout
        composer.startReplaceableGroup(511388516)
        val semanticStateChanged = composer.changed(state)
        val semanticKeysChanged = composer.changed(reverse) or semanticStateChanged
        var semanticSlot = composer.rememberedValue()
        // The semantics state is rebuilt when state or reverseLayout changes.
        if (semanticKeysChanged || semanticSlot === Composer.Empty) {
            semanticSlot = y.D_2(state)
            composer.updateRememberedValue(semanticSlot)
        }
        composer.endReplaceableGroup()
        val semanticState = semanticSlot as y.D_2
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(773894976)
        composer.startReplaceableGroup(-492369756)
        var scopeSlot = composer.rememberedValue()
        // The coroutine scope is remembered with no keys and wrapped so that it is cancelled when
        // this call leaves the composition; it is handed to the measure policy.
        if (scopeSlot === Composer.Empty) {
            val compositionScope = createCompositionCoroutineScope(composer)
            val holder = CompositionScopedCoroutineScopeCanceller(compositionScope)
            composer.updateRememberedValue(holder)
            scopeSlot = holder
        }
        composer.endReplaceableGroup()
        val coroutineScope = (scopeSlot as CompositionScopedCoroutineScopeCanceller).coroutineScope
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(-2068958445)
        // The measure policy is rebuilt when any of these seven keys differs by the Composer's
        // comparison; the constant true compares equal after the first pass. flingBehavior,
        // userScrollEnabled and content are not among the keys.
        val keys = arrayOf<Any?>(state, boundsInfo, contentPadding, reverseLayout, true, itemAlignment, itemArrangement)
        composer.startReplaceableGroup(-568225417)
        var keysChanged = false
        for (i in 0 until 7) {
            keysChanged = keysChanged or composer.changed(keys[i])
        }
        var policySlot = composer.rememberedValue()
        if (keysChanged || policySlot === Composer.Empty) {
            val measurePolicy = y.o_2(
                contentPadding, reverseLayout, itemProvider, boundsInfo, state, itemArrangement, itemAlignment,
                coroutineScope
            )
            composer.updateRememberedValue(measurePolicy)
            policySlot = measurePolicy
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val measurePolicy = policySlot as (Any?, Any?) -> Any?
        composer.endReplaceableGroup()
        state.f = true
        val orientation = Orientation.Vertical
        // The chain starts with the caller's modifier and two modifiers taken from state, followed
        // by the semantics from withScrollSemantics. The beyond-bounds layout modifier, the
        // overscroll modifier and the scroll gesture modifier, which receives !reverseLayout, wrap
        // it in that order.
        val semanticsModifier = withScrollSemantics(
            modifier.then(state.m).then(state.n), itemProvider, semanticState, orientation, userScrollEnabled,
            reverseLayout, composer
        ).then(s.D_2.c)
        composer.startReplaceableGroup(2004349821)
        composer.startReplaceableGroup(1157296644)
        val boundsChanged = composer.changed(state)
        var boundsSlot = composer.rememberedValue()
        if (boundsChanged || boundsSlot === Composer.Empty) {
            boundsSlot = y.e_2(state)
            composer.updateRememberedValue(boundsSlot)
        }
        composer.endReplaceableGroup()
        // The beyond-bounds state is rebuilt whenever state changes and is passed into the layout
        // modifier along with the layout direction.
        val beyondBoundsState = boundsSlot as y.e_2
        composer.endReplaceableGroup()
        val layoutDirection = composer.consume(LocalLayoutDirection) as LayoutDirection
        val layoutModifier = l0.g_2.m(
            semanticsModifier, beyondBoundsState, state.q, reverseLayout, layoutDirection, orientation,
            userScrollEnabled, composer
        ).then(overscrollEffect.c())
        composer.consume(LocalLayoutDirection)
        LazyLayouts.lazyLayout(
            itemProvider,
            androidx.compose.foundation.gestures.a_2.b(
                layoutModifier, state, orientation, overscrollEffect, userScrollEnabled, !reverseLayout,
                flingBehavior, state.c
            ),
            state.v, measurePolicy, composer, 0
        )
    }
    val scope = composer.endRestartGroup()
    scope?.updateScope { c, _ ->
        showVideoPlayer(
            modifier, state, boundsInfo, contentPadding, reverseLayout, flingBehavior, userScrollEnabled,
            itemArrangement, itemAlignment, content, c, changed, changed1
        )
    }
}

// Play dialog hosted in a Dialog window with its own view model.
fun showPlayDialog(
    pinGuard: PinGuard,
    onDismiss: () -> Unit,
    onPlay: () -> Unit,
    rememberedData: PlayDialogViewModel,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(-47895578)
    composer.startReplaceableGroup(1729797275)
    // Same view model lookup as the recordings screen, here for PlayDialogViewModel. That instance
    // is passed into the dialog content and into the restart lambda.
    val owner2 = LocalViewModelStoreOwner.getCurrent(composer, 0)
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val factory2 = if (owner2 is HasDefaultViewModelProviderFactory) {
        owner2.defaultViewModelCreationExtras
    } else CreationExtras.Empty
    val created = ViewModelLookup.get(PlayDialogViewModel::class, owner2, null, factory2, composer)
    composer.endReplaceableGroup()
    val playViewModel = created as PlayDialogViewModel
    // Default DialogProperties are used, and the content lambda carries pinGuard, onPlay,
    // onDismiss and the view model. The flag expression shifts onDismiss's slot in changed down
    // into Dialog's first slot.
    Dialog(
        onDismiss,
        DialogProperties(),
        composableLambda(composer, 1283932847, true, ScreenLambda(pinGuard, onPlay, onDismiss, playViewModel, 4)),
        composer, ((changed and 0x1c00.inv()) shr 3) and 0xe or 0x1b0, 0
    )
    val scope = composer.endRestartGroup()
    scope?.updateScope { c, _ ->
        showPlayDialog(pinGuard, onDismiss, onPlay, playViewModel, c, changed)
    }
}

// Row with a weighted main button and a trailing button.
fun showCheckIcon(
    channel: ChannelConfig,
    enabled: Boolean,
    edit: EventAction,
    checkedIcon: () -> Unit,
    uncheckedIcon: () -> Unit,
    label: () -> Unit,
    trailingAction: () -> Unit,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(1770086309)
    // Seven parameters fill seven three-bit slots in one mask, filled the same way as in the
    // functions above.
    var dirty: Int = if ((changed and 0xe) == 0) {
        (if (composer.changed(channel)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) dirty = dirty or (if (composer.changed(enabled)) 32 else 16)
    if ((changed and 0x380) == 0) dirty = dirty or (if (composer.changedInstance(edit)) 256 else 128)
    if ((changed and 0x1c00) == 0) dirty = dirty or (if (composer.changedInstance(checkedIcon)) 2048 else 1024)
    if ((changed and 0xe000) == 0) dirty = dirty or (if (composer.changedInstance(uncheckedIcon)) 16384 else 8192)
    if ((changed and 0x70000) == 0) dirty = dirty or (if (composer.changedInstance(label)) 131072 else 65536)
    if ((changed and 0x380000) == 0) dirty = dirty or (if (composer.changedInstance(trailingAction)) 1048576 else 524288)
    if ((dirty and 0x2db6db) == 599186 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // The title is computed once per pass from the channel and shared by the click handler and
        // the label content.
        val titleOf = DownloadHelpers.title(channel)
        val rowAlign = X.c_2.D
        // Two 68 dp buttons sit in a row spaced 6 dp apart. The first takes weight 1, so it fills
        // whatever width the trailing button leaves.
        val rowArrangement = Arrangement.spacedBy(6.dp)
        composer.startReplaceableGroup(693286680)
        val mod = Modifier
        val rowPol = rowMeasurePolicy(rowArrangement, rowAlign, composer)
        composer.startReplaceableGroup(-1323940314)
        val rowKey = composer.compoundKeyHash
        val rowLocals = composer.currentCompositionLocalMap
        val ctor = ComposeUiNode.Constructor
        val rowContent = modifierMaterializerOf(mod)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
            throw NullPointerException()
        }
        composer.startNode()
        if (composer.inserting) composer.createNode(ctor) else composer.useNode()
        Updater<ComposeUiNode>(composer).set(rowPol, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != rowKey) {
            composer.updateRememberedValue(rowKey)
            composer.apply(rowKey, ComposeUiNode.SetCompositeKeyHash)
        }
        rowContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        val buttonSize = 68.dp
        if (!(1.0f > 0.0)) {
            val s = "invalid weight " + 1.0f + "; must be greater than zero"
            throw IllegalArgumentException(s)
        }
        val weightMod = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
        composer.startReplaceableGroup(-219195295)
        // The click handler is rebuilt when the title changes, or when edit, checkedIcon,
        // uncheckedIcon or label has its slot set to the changed value that the mask fill above
        // writes (256, 2048, 16384 and 131072). enabled and trailingAction never rebuild it.
        val clickKeysChanged = composer.changed(titleOf) or ((dirty and 0x380) == 256) or
            ((dirty and 0x1c00) == 2048) or ((dirty and 0xe000) == 16384) or ((dirty and 0x70000) == 131072)
        var clickSlot = composer.rememberedValue()
        if (clickKeysChanged || clickSlot === Composer.Empty) {
            clickSlot = RowClickLambda(titleOf, edit, checkedIcon, uncheckedIcon, label, 3)
            composer.updateRememberedValue(clickSlot)
        }
        @Suppress("UNCHECKED_CAST")
        val onRowClick = clickSlot as () -> Unit
        composer.endReplaceableGroup()
        // The label content is built from enabled, channel and the title.
        ScreenWidgets.iconButton(
            false, onRowClick, weightMod, null, null, buttonSize, null, null, null, false,
            composableLambda(composer, -2053015409, true, RowLabelContent(enabled, channel, titleOf)),
            composer, 196614, 6, 984
        )
        // The trailing button calls trailingAction directly; shifting dirty right by 15 moves
        // trailingAction's slot into the callee's second slot.
        ScreenWidgets.iconButton(
            false, trailingAction, androidx.compose.foundation.layout.a_2.n(mod), null, null, buttonSize, null,
            null, null, false, RecordingsComposables.trailingButtonContent, composer,
            dirty shr 15 and 0x70 or 0x30186, 6, 984
        )
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
    val scope = composer.endRestartGroup()
    scope?.updateScope { c, _ ->
        showCheckIcon(channel, enabled, edit, checkedIcon, uncheckedIcon, label, trailingAction, c, changed)
    }
}

// Lower rank sorts first: preferred language, then English, then others, forced tracks last.
fun getLanguageRank(preferredLanguage: String, track: SubtitleTrack): Int {
    // Forced is tested first, so a forced track ranks 3 even when its language matches. The track
    // language is normalized, but preferredLanguage is compared as given. A null language matches
    // neither branch and ranks 2. When preferredLanguage is en, an English track ranks 0, not 1.
    return when {
        track.forced -> 3
        track.language?.let { LanguageTable.normalizeLanguage(it) } == preferredLanguage -> 0
        track.language?.let { LanguageTable.normalizeLanguage(it) } == "en" -> 1
        else -> 2
    }
}

/**
 * Unpacks the packed constraints and fails only on the axis that scrolls: a vertical orientation
 * checks maxHeight, and any other orientation checks maxWidth. Int.MAX_VALUE is how Constraints
 * encodes an unbounded maximum, and finite limits return without effect.
 */
fun checkScrollConstraints(constraints: Long, orientation: Orientation) {
    if (orientation == Orientation.Vertical) {
        if (Constraints(constraints).maxHeight == Int.MAX_VALUE) {
            throw IllegalStateException(
                "Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container."
            )
        }
    } else if (Constraints(constraints).maxWidth == Int.MAX_VALUE) {
        throw IllegalStateException(
            "Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container."
        )
    }
}

/**
 * With i1 equal to 1 the constraints come back unchanged, and any other value swaps the width and
 * height bounds. Example: width 10/100 and height 20/200 with i1 = 0 give width 20/200 and height
 * 10/100.
 */
fun swapConstraintAxes(i1: Int, l1: Long): Constraints {
    val c = Constraints(l1)
    return Constraints(
        if (i1 == 1) c.minWidth else c.minHeight,
        if (i1 == 1) c.maxWidth else c.maxHeight,
        if (i1 == 1) c.minHeight else c.minWidth,
        if (i1 == 1) c.maxHeight else c.maxWidth
    )
}

/**
 * Builds constraints with minWidth i1 and the original maxHeight. Bit 2 of i3 keeps the original
 * maxWidth instead of i2, and bit 4 keeps the original minHeight instead of 0. Example: i3 = 2
 * gives (i1, original maxWidth, 0, original maxHeight). The Constraints factory rejects a minimum
 * above its maximum, so i1 must not exceed the chosen maxWidth.
 */
fun copyConstraints(i1: Int, i2: Int, i3: Int, l1: Long): Constraints {
    val c = Constraints(l1)
    return Constraints(
        i1,
        if ((i3 and 2) != 0) c.maxWidth else i2,
        if ((i3 and 4) != 0) c.minHeight else 0,
        c.maxHeight
    )
}

fun getErrorMessage(error: PlaybackException, kind: ContentType, softenAuthErrors: Boolean): String {
    // Picks the noun used in the messages: LIVE content says channel, and every other kind says
    // title.
    val group = if (kind == ContentType.LIVE) "channel" else "title"
    val cat = ErrorKind.classify(error)
    // Auth and blocking errors are reported as transient unless the server is rate-limiting.
    if (softenAuthErrors && (cat == ErrorKind.AUTH_REQUIRED || cat == ErrorKind.SERVER_BLOCKED) &&
        !ErrorKind.isNotEntitled(error)
    ) {
        // AUTH_REQUIRED always gets the transient message here. SERVER_BLOCKED gets it unless the
        // nested HTTP code is 429, in which case it falls through to the switch below.
        if (cat != ErrorKind.SERVER_BLOCKED) {
            return "This $group's stream couldn't be played. Try again in a moment."
        }
        val code = findHttpStatusCode(error)
        if (code == null || code != 429) {
            return "This $group's stream couldn't be played. Try again in a moment."
        }
    }
    val suffix: String
    // The switch goes by the ordinal position of the classified kind, so reordering ErrorKind's
    // constants changes which message each kind gets. Ordinals outside 0 to 15 throw
    // NoWhenBranchMatchedException.
    when (cat.ordinal) {
        0, 12 -> return "Couldn't connect to the stream. Check your connection and try again."
        // Ordinal 1 picks its wording from the nested status code. For a non-live error, 404 or
        // 410 gives "This title's stream is currently unavailable." and 503 gives "This title's
        // stream server is having problems. Try again shortly." A missing code or any other code
        // gives the generic "returned an error" wording.
        1 -> {
            val code = findHttpStatusCode(error)
            suffix = if (code != 404 && code != 410) {
                if (code != null && code in 500..599) {
                    "'s stream server is having problems. Try again shortly."
                } else {
                    "'s stream server returned an error."
                }
            } else {
                "'s stream is currently unavailable."
            }
        }
        2 -> return "The stream server's redirect couldn't be followed."
        3 -> return "Couldn't establish a secure connection to the stream server."
        4 -> return "This $group isn't available on your subscription."
        5, 6, 7, 8, 9 -> suffix = "'s stream format isn't supported on this device."
        10 -> return "This device couldn't play this $group's audio."
        11 -> suffix = " requires protected playback that isn't supported."
        // Ordinal 13 reports rate limiting only for an HTTP 429 in the cause chain; any other or
        // missing code reads as a subscription limit.
        13 -> {
            val code = findHttpStatusCode(error)
            if (code == null || code != 429) {
                return "This $group isn't available on your subscription."
            }
            return "The provider is rate-limiting this device. Wait a moment and try again."
        }
        14 -> return "This $group's stream couldn't be played. Try again in a moment."
        15 -> suffix = " couldn't be played."
        else -> throw NoWhenBranchMatchedException()
    }
    // Branches that set suffix end here. Every suffix starts with an apostrophe or a space, so it
    // joins the noun directly, as in "This channel couldn't be played."
    return "This $group$suffix"
}

/**
 * Pads each number with zeros to at least two digits and keeps wider numbers whole. Example: (1,
 * 5) gives S01E05 and (2, 123) gives S02E123.
 */
fun formatSeasonEpisode(i1: Int, i2: Int): String {
    return String.format("S%02dE%02d", i1, i2)
}

/**
 * Adds the season and episode code only when showNumbers is set and the episode number is
 * positive, and only then replaces a blank title with "Episode N". Example: series Show, season 2,
 * episode 3 and a blank title give "Show - S02E03 - Episode 3". With showNumbers false and a blank
 * title, the result is just "Show".
 */
fun buildEpisodeTitle(seriesName: String, ep: EpisodeInfo, showNumbers: Boolean): String {
    var title = ep.title
    if (showNumbers && ep.episode > 0) {
        val se = formatSeasonEpisode(ep.season, ep.episode)
        if (title.isBlank()) title = "Episode ${ep.episode}"
        title = "$se - $title"
    }
    return if (!title.isBlank()) "$seriesName - $title" else seriesName
}

/**
 * Here a blank title is always replaced by "Episode N", and the code needs a season of at least 0
 * as well as a positive episode. Example: season 1, episode 4 and title Pilot with showNumbers
 * give "S01E04 - Pilot"; episode 0 with a blank title gives "Episode 0".
 */
fun formatEpisodeTitle(ep: EpisodeInfo, showNumbers: Boolean): String {
    val base = ep.title
    var title = if (base.isBlank()) "Episode ${ep.episode}" else base
    if (showNumbers && ep.season >= 0 && ep.episode > 0) {
        title = formatSeasonEpisode(ep.season, ep.episode) + " - " + title
    }
    return title
}

// Formats a length in seconds, rounded to whole minutes.
fun formatDuration(seconds: Int?): String? {
    if (seconds == null) return null
    // Null, zero and negative inputs all give null.
    val total = if (seconds <= 0) null else seconds
    if (total == null) return null
    // Adding 30 before the integer division rounds to the nearest minute, with halves going up: 89
    // s gives 1 min, 90 s gives 2 min and 29 s gives 0 min.
    val rounded = (total + 30) / 60
    return when {
        rounded < 60 -> "$rounded min"
        else -> {
            // Sixty minutes or more split into hours and a zero-padded remainder: 3630 s rounds to
            // 61 min and prints "1 h 01 min".
            val hr = rounded / 60
            val remaining = rounded % 60
            String.format("$hr h %02d min", remaining)
        }
    }
}

@Throws(IOException::class)
fun parseProtocol(s1: String): Protocol {
    // Matching is exact and case-sensitive, so a string such as HTTP/1.1 also raises IOException,
    // with the rejected value in the message.
    return when (s1) {
        "http/1.0" -> Protocol.HTTP_1_0
        "http/1.1" -> Protocol.HTTP_1_1
        "h2_prior_knowledge" -> Protocol.H2_PRIOR_KNOWLEDGE
        "h2" -> Protocol.HTTP_2
        "spdy/3.1" -> Protocol.SPDY_3
        "quic" -> Protocol.QUIC
        else -> throw IOException("Unexpected protocol: $s1")
    }
}

// Looks up to five causes deep for an HTTP response code.
fun findHttpStatusCode(p: PlaybackException): Int? {
    // The search starts at the cause rather than at p itself and follows at most five links, and
    // the first InvalidResponseCodeException found wins. Example: p caused by an IOException that
    // wraps an InvalidResponseCodeException with 404 returns 404; a code nested six levels down
    // returns null. The bound also ends the loop on a cyclic cause chain.
    var cause: Throwable? = p.cause
    var visited = 0
    while (cause != null && visited < 5) {
        if (cause is HttpDataSource.InvalidResponseCodeException) return cause.responseCode
        cause = cause.cause
        visited++
    }
    return null
}

/**
 * Returns the given modifier followed by a remembered semantics element built from the item
 * provider and the semantic state.
 */
fun withScrollSemantics(
    modifier: Modifier,
    itemProvider: d5.g_2,
    semanticState: z.E_2,
    orientation: Orientation,
    userScrollEnabled: Boolean,
    reverseScrolling: Boolean,
    composer: Composer
): Modifier {
    composer.startReplaceableGroup(1070136913)
    composer.startReplaceableGroup(773894976)
    composer.startReplaceableGroup(-492369756)
    // The scope is remembered once, cancelled when this call leaves composition, and passed to
    // both scroll actions.
    var scopeSlot = composer.rememberedValue()
    if (scopeSlot === Composer.Empty) {
        val compositionScope = createCompositionCoroutineScope(composer)
        val holder = CompositionScopedCoroutineScopeCanceller(compositionScope)
        composer.updateRememberedValue(holder)
        scopeSlot = holder
    }
    composer.endReplaceableGroup()
    val coroutineScope = (scopeSlot as CompositionScopedCoroutineScopeCanceller).coroutineScope
    composer.endReplaceableGroup()
    // The semantics element is rebuilt when the item provider, the semantic state, the orientation
    // or userScrollEnabled changes.
    val changedValues = arrayOf<Any?>(itemProvider, semanticState, orientation, userScrollEnabled)
    composer.startReplaceableGroup(-568225417)
    var anyChanged = false
    for (i in 0 until 4) {
        anyChanged = anyChanged or composer.changed(changedValues[i])
    }
    var semanticsSlot = composer.rememberedValue()
    if (anyChanged || semanticsSlot === Composer.Empty) {
        val isVertical = orientation == Orientation.Vertical
        val indexForKey = F.L_2(itemProvider, 3)
        val scrollAxisRange = ScrollAxisRange(z.G(semanticState, 0), z.G(semanticState, 1), reverseScrolling)
        // With userScrollEnabled false, both scroll actions are passed on as null.
        val scrollByAction = if (userScrollEnabled) s.E0_2(isVertical, coroutineScope, semanticState) else null
        val scrollToIndexAction = if (userScrollEnabled) w.P_2(itemProvider, coroutineScope, semanticState, 3) else null
        val collectionInfo = semanticState.b()
        val properties = z.F_2(indexForKey, isVertical, scrollAxisRange, scrollByAction, scrollToIndexAction, collectionInfo)
        // Passing false as mergeDescendants appends these properties to the node without merging
        // child semantics into it.
        semanticsSlot = AppendedSemanticsElement(properties, false)
        composer.updateRememberedValue(semanticsSlot)
    }
    composer.endReplaceableGroup()
    val result = modifier.then(semanticsSlot as Modifier)
    composer.endReplaceableGroup()
    return result
}

/**
 * Returns a new list, in input order, without the entries whose category text is empty or only
 * whitespace; an empty input gives an empty list.
 */
fun filterNonBlankCategories(categories: List<SeriesCategory>): ArrayList<SeriesCategory> {
    val result = ArrayList<SeriesCategory>()
    for (category in categories) {
        if (!category.category.isBlank()) {
            result.add(category)
        }
    }
    return result
}

/**
 * Prefers the sanitized cover URL and falls back to the sanitized backdrop URL when sanitizeUrl
 * returns null for the cover; the result is null when both give null.
 */
fun getLocalizedName(series: SeriesSummary): String? {
    val coverUrl = CoverImages.sanitizeUrl(series.coverUrl)
    return if (coverUrl != null) {
        coverUrl
    } else {
        CoverImages.sanitizeUrl(series.backdropUrl)
    }
}

// Builds keys like "en#0", "en#1", "und#0" so tracks with the same language stay distinct.
fun makeUniqueLanguageKeys(list: ArrayList<SubtitleTrack>): ArrayList<String> {
    // Counters are kept per normalized language, so numbering restarts for each language and
    // follows the input order. Example: FR with a leading space, a blank language, then fr gives
    // fr#0, und#0, fr#1.
    val counters = HashMap<String, Int>()
    val result = ArrayList<String>(list.size)

    for (track in list) {
        val language = track.language
        val base = if (language != null) {
            // Trimming and lowercasing with Locale.ROOT keeps keys independent of the device
            // locale; a language that is empty after trimming maps to und, the same as null.
            val lower = language.trim().toString().lowercase(Locale.ROOT)
            if (lower.length <= 0) "und" else lower
        } else {
            "und"
        }

        var count: Int? = counters[base]
        if (count == null) {
            count = 0
        }
        // The count is read before the increment, so the first track of each language gets #0.
        counters[base] = count + 1
        result.add(base + "#" + count)
    }

    return result
}

/**
 * Same mapping as swapConstraintAxes: i1 equal to 1 keeps the width and height bounds, and any
 * other value exchanges them. Example: width 0/300 and height 0/Int.MAX_VALUE with i1 = 2 give
 * width 0/Int.MAX_VALUE and height 0/300.
 */
fun reorderConstraints(i1: Int, l1: Long): Constraints {
    val c = Constraints(l1)
    val minWidth = if (i1 == 1) {
        c.minWidth
    } else {
        c.minHeight
    }
    val maxWidth = if (i1 == 1) {
        c.maxWidth
    } else {
        c.maxHeight
    }
    val minHeight = if (i1 == 1) {
        c.minHeight
    } else {
        c.minWidth
    }
    val maxHeight = if (i1 == 1) {
        c.maxHeight
    } else {
        c.maxWidth
    }

    return Constraints(minWidth, maxWidth, minHeight, maxHeight)
}
