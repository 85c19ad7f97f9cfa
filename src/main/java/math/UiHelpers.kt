/*
 * Builds the recordings screen as hand-written Compose composables, plus layout, scrolling,
 * emoji-font, TLS-name and remote-navigation helpers. Each composable follows the same protocol:
 * it opens a restart group, folds each argument's change state into a dirty bit mask, skips when
 * nothing changed, otherwise emits its nodes, then closes the group and registers a block for
 * recomposition. ContentLayout looks up the RecordingsViewModel from the store owner, draws a
 * header with title and storage usage, and hands the rest of the column to ChannelPanel.
 * ChannelPanel owns three nullable MutableStates that the list content can set to open the
 * schedule, confirm or edit dialog, and each dialog is shown only while its state is non-null.
 * ChannelEntry and ProgramRow draw single rows, and measureWeightedChildren answers intrinsic-size
 * queries for weighted row and column children.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package math

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Build
import android.util.Log
import android.widget.EdgeEffect
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import callbacks.ScreenCallback
import collections.ItemVector
import compat.SignatureHelper
import app.math.AppUi
import compose.ViewModels
import dialogs.DialogBodyLambda
import emoji.FontRequestEmojiConfig
import emoji.FontRequestLoader
import emoji.SignatureHelperApi28
import app.extras.EmptyExtras
import fonts.FontWeights
import helpers.Formats
import helpers.PlaybackEffects
import lambdas.ComposableLambda
import lambdas.ComposableLambdaKt
import layout.IntrinsicMeasurable
import layout.LayoutKt
import lazylayout.HolderFactory
import lazylayout.HolderSaver
import lazylayout.Interval
import lazylayout.StateHolder
import material.AlertDialogs
import material.AppTypography
import material.TextComposables
import material.TypographyLocals
import model.FontRequest
import model.Recording
import app.data.ScheduledRecording
import app.timer.ActivateAction
import navigation.DirectionKey
import navigation.NavResult
import app.timer.OptionsNavigation
import navigation.SelectOptionAction
import navigation.SelectRowAction
import node.NodeOps
import outline.ComposerSteps
import overscroll.EdgeEffectApi31
import overscroll.GlowEdgeEffect
import owners.LocalStoreOwner
import parsing.RecordingParts
import parsing.SaverLambda
import platform.AndroidLocals
import platform.PlatformLambda
import playback.PlaybackController
import player.PlayerProvider
import recordings.RecordingEntryContent
import recordings.RecordingEntryRestart
import recordings.RecordingsComposables
import recordings.RecordingsListContent
import app.recording.ui.RecordingsViewModel
import app.recording.ui.ResetStateAction
import restarts.LayoutRestart
import restarts.PanelRestart
import rows.ProgramRowRestart
import runtime.Applier
import runtime.Composer
import runtime.ComposerCompanion
import runtime.ComposerImpl
import runtime.MutableState
import runtime.RuntimeFunctions
import runtime.RuntimeSingletons
import runtime.SkippableUpdater
import saveable.SaveableLocals
import saveable.SaveableRegistry
import app.ui.ComposableDispatch
import screens.ContentLambda
import screens.DialogContentLambda
import app.ui.EventAction
import screens.ProgramRowContent
import app.ui.StartPlaybackAction
import screens.StateContentLambda
import app.ui.StateUpdater
import screens.ValueContentLambda
import status.StatusParser
import app.recording.RecordingPart
import storage.StorageVolumes
import app.ui2.AppColors
import tls.TlsVersion
import ui.Alignments
import ui.ModifierCompanion
import ui.UiModifier
import util.Checks
import java.text.DateFormat
import java.util.Collections
import java.util.Date
import kotlin.math.roundToInt

/**
 * Widens a positive span to Long unchanged; zero or a negative span throws
 * IllegalArgumentException. For example, 3 gives 3L and 0 throws.
 */
fun toSpanLong(span: Int): Long {
    if (span <= 0) throw IllegalArgumentException("The span value should be higher than 0")
    return span.toLong()
}

fun ScreenContent(content: ComposableLambda, composer: Composer?, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(674185128)
    // The low slot (mask 0xe) carries the caller's knowledge of whether content changed. When the
    // caller left it at zero, changedInstance decides: 4 means different and 2 means same.
    val dirty = if ((changed and 0xe) == 0) (if (impl.changedInstance(content)) 4 else 2) or changed else changed
    // Skips only when the force bit (1) is clear and the content slot reads 2. A changed content
    // gives 4, which fails the test, so the body runs again.
    if ((dirty and 0xb) == 2 && impl.skipping) {
        impl.skipToGroupEnd()
    } else {
        val registryLocal = SaveableLocals.localRegistry
        // The registry currently provided to this point of the tree is used both as the key for
        // rememberSaveable and as input to the holder's factory and saver.
        val registry = impl.consume(registryLocal) as SaveableRegistry
        val inputs = arrayOf<Any?>(registry)
        val saver = HolderSaver.INSTANCE
        val factory = HolderFactory(registry, 1)
        // Because inputs holds the registry, a different registry produces a new StateHolder.
        // Otherwise the same holder survives recomposition and is saved and restored through
        // HolderSaver.
        val holder = Saveables.rememberSaveable(inputs, SaverLambda(saver, 9, factory), null, PlatformLambda(5, registry), impl, 4) as StateHolder
        // The holder is provided under the same local the registry was read from, so content
        // composed inside this provider reads the holder rather than the outer registry.
        RuntimeFunctions.provideLocals(
            registryLocal.provides(holder),
            ComposableLambdaKt.composableLambda(impl, 1863926504, ContentLambda(holder, 19, content)),
            impl,
            56
        )
    }
    // endRestartGroup returns a scope only when this group can be invalidated. The block stored on
    // it is what runs to recompose this function later, so it must carry the same content and
    // changed values.
    impl.endRestartGroup()?.let { it.block = ComposableDispatch(changed, 12, content) }
}

fun ChannelPanel(provider: PlayerProvider, onPlay: () -> Unit, modifier: UiModifier, viewModel: RecordingsViewModel, composer: Composer?, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(1517045969)
    // Both flows are collected as state, so a new emission from either recomposes this panel.
    val recordings = RuntimeFunctions.collectAsState(viewModel.recordings, impl)
    val schedules = RuntimeFunctions.collectAsState(viewModel.schedules, impl)
    impl.startReplaceableGroup(773248852)
    val providerChanged = impl.changed(provider)
    // On the first composition rememberedValue returns the empty sentinel, which is why each
    // remember block here compares against ComposerCompanion.empty by identity.
    var rememberedController = impl.rememberedValue()
    val empty = ComposerCompanion.empty
    // A new PlaybackController is built whenever provider changes, so a controller never outlives
    // the provider it was created for.
    if (providerChanged || rememberedController === empty) {
        rememberedController = PlaybackController(provider)
        impl.updateRememberedValue(rememberedController)
    }
    val controller = rememberedController as PlaybackController
    impl.end(false)
    val context = impl.consume(AndroidLocals.localContext) as Context
    impl.startReplaceableGroup(773252337)
    var rememberedTv = impl.rememberedValue()
    // Computed once and remembered without keys, so a UI mode change after the first composition
    // is not picked up until this slot is recreated.
    if (rememberedTv === empty) {
        // Television mode or a leanback device
        val manager = context.getSystemService("uimode") as? UiModeManager
        // getSystemService can return null, and the as? cast can fail; either way televisionMode
        // is false and only the leanback feature check decides.
        val televisionMode = manager != null && manager.currentModeType == 4
        val hasLeanback = context.packageManager.hasSystemFeature("android.software.leanback")
        rememberedTv = televisionMode || hasLeanback
        impl.updateRememberedValue(rememberedTv)
    }
    val isTelevision = rememberedTv as Boolean
    impl.end(false)
    impl.startReplaceableGroup(773254801)
    var rememberedConfirm = impl.rememberedValue()
    val policy = RuntimeSingletons.equalityPolicy
    // The three dialog states start as null and share one policy object. Writing a non-null value
    // into any of them is what opens the matching dialog below.
    if (rememberedConfirm === empty) {
        rememberedConfirm = RuntimeFunctions.mutableStateOf(null, policy)
        impl.updateRememberedValue(rememberedConfirm)
    }
    val confirmState = rememberedConfirm as MutableState
    var rememberedEdit = ComposerSteps.nextRemembered(impl, false, 773257105)
    if (rememberedEdit === empty) {
        rememberedEdit = RuntimeFunctions.mutableStateOf(null, policy)
        impl.updateRememberedValue(rememberedEdit)
    }
    val editState = rememberedEdit as MutableState
    var rememberedSchedule = ComposerSteps.nextRemembered(impl, false, 773259733)
    if (rememberedSchedule === empty) {
        rememberedSchedule = RuntimeFunctions.mutableStateOf(null, policy)
        impl.updateRememberedValue(rememberedSchedule)
    }
    val scheduleState = rememberedSchedule as MutableState
    impl.end(false)
    val selection = RuntimeFunctions.collectAsState(viewModel.selection, impl)
    // The list content receives every state holder, so list items can open dialogs by writing into
    // them. Shifting changed right by 6 moves this function's modifier slot (0x380) into the first
    // slot (0xe), where lazyColumn takes its modifier.
    LazyLists.lazyColumn(
        modifier, null, null, false, SpacedBy(8f), null, null, false,
        RecordingsListContent(selection, controller, scheduleState, recordings, viewModel, isTelevision, schedules, onPlay, editState, confirmState, context),
        impl, ((changed shr 6) and 0xe) or 0x6000, 238
    )
    // The playback effects are bound on every composition after the list, whether or not a dialog
    // is showing.
    PlaybackEffects.bind(controller, impl, 0)
    val schedule = scheduleState.value as ScheduledRecording?
    impl.startReplaceableGroup(773368687)
    // The enclosing replaceable group is opened and closed whether or not a schedule is set, so
    // the groups after it keep the same position when the dialog appears or disappears.
    if (schedule != null) {
        impl.startReplaceableGroup(-1494112935)
        var rememberedDismiss = impl.rememberedValue()
        if (rememberedDismiss === empty) {
            // The dismiss callback captures only the state object, so it is created once. The same
            // instance then reaches alertDialog on every recomposition.
            rememberedDismiss = StateUpdater(scheduleState, 27)
            impl.updateRememberedValue(rememberedDismiss)
        }
        val onDismiss = rememberedDismiss as () -> Unit
        impl.end(false)
        AlertDialogs.alertDialog(
            onDismiss,
            ComposableLambdaKt.composableLambda(impl, -65225199, DialogContentLambda(viewModel, schedule, scheduleState, 8)),
            null,
            ComposableLambdaKt.composableLambda(impl, 1788284307, StateContentLambda(scheduleState, 8)),
            null,
            ComposableLambdaKt.composableLambda(impl, -653173483, ValueContentLambda(19, schedule)),
            ComposableLambdaKt.composableLambda(impl, 273581270, ContentLambda(controller, 16, schedule)),
            null, 0L, 0L, 0L, 0L, 0.0f, null, impl, 1772598, 0, 16276
        )
    }
    impl.end(false)
    // The confirm dialog follows the same pattern as the schedule dialog, but takes fixed title
    // and text content from RecordingsComposables instead of lambdas built around the recording.
    val confirmed = confirmState.value as Recording?
    impl.startReplaceableGroup(773394228)
    if (confirmed != null) {
        impl.startReplaceableGroup(-1494087179)
        var rememberedDismiss = impl.rememberedValue()
        if (rememberedDismiss === empty) {
            rememberedDismiss = StateUpdater(confirmState, 29)
            impl.updateRememberedValue(rememberedDismiss)
        }
        val onDismiss = rememberedDismiss as () -> Unit
        impl.end(false)
        AlertDialogs.alertDialog(
            onDismiss,
            ComposableLambdaKt.composableLambda(impl, -1575439089, DialogContentLambda(viewModel, confirmed, confirmState, 9)),
            null,
            ComposableLambdaKt.composableLambda(impl, 943453133, StateContentLambda(confirmState, 9)),
            null,
            RecordingsComposables.confirmDialogTitle,
            RecordingsComposables.confirmDialogText,
            null, 0L, 0L, 0L, 0L, 0.0f, null, impl, 1772598, 0, 16276
        )
    }
    impl.end(false)
    val edited = editState.value as Recording?
    if (edited != null) {
        impl.startReplaceableGroup(-1494069593)
        val idChanged = impl.changed(edited.id)
        var rememberedTitle = impl.rememberedValue()
        // The title state is keyed on the recording id. Opening the edit dialog for another
        // recording resets the text to that recording's title, while recompositions for the same
        // id keep what was typed.
        if (idChanged || rememberedTitle === empty) {
            rememberedTitle = RuntimeFunctions.mutableStateOf(edited.title, policy)
            impl.updateRememberedValue(rememberedTitle)
        }
        val titleState = rememberedTitle as MutableState
        var rememberedDismiss = ComposerSteps.nextRemembered(impl, false, -1494066576)
        if (rememberedDismiss === empty) {
            rememberedDismiss = ResetStateAction(editState, 1)
            impl.updateRememberedValue(rememberedDismiss)
        }
        val onDismiss = rememberedDismiss as () -> Unit
        impl.end(false)
        AlertDialogs.alertDialog(
            onDismiss,
            ComposableLambdaKt.composableLambda(impl, 1825593296, DialogBodyLambda(viewModel, edited, editState, titleState, 5)),
            null,
            ComposableLambdaKt.composableLambda(impl, 49518222, StateContentLambda(editState, 10)),
            null,
            RecordingsComposables.editDialogTitle,
            ComposableLambdaKt.composableLambda(impl, 1680372907, StateContentLambda(titleState, 11)),
            null, 0L, 0L, 0L, 0L, 0.0f, null, impl, 1772598, 0, 16276
        )
    }
    // The restart block is handed the original arguments and changed flags, so a recomposition
    // repeats this call exactly.
    impl.endRestartGroup()?.let { it.block = PanelRestart(provider, onPlay, modifier, viewModel, changed, 13) }
}

fun ContentLayout(
    provider: PlayerProvider,
    onHeaderClick: ScreenCallback,
    onPlay: ScreenCallback,
    modifier: UiModifier?,
    viewModel: RecordingsViewModel?,
    composer: Composer?,
    changed: Int
) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(315561915)
    val defaultModifier = ModifierCompanion.INSTANCE
    impl.startReplaceableGroup(1729797275)
    // A ViewModelStoreOwner must be provided somewhere above this call; without one this throws
    // IllegalStateException.
    val owner = LocalStoreOwner.current(impl)
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // Owners that have a default factory supply their own creation extras; any other owner gets
    // the empty extras instance.
    val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else EmptyExtras.INSTANCE
    val model = ViewModels.get(RecordingsViewModel::class, owner, null, extras, impl)
    impl.end(false)
    val recordingsModel = model as RecordingsViewModel
    // Clears the three change bits of the fifth parameter slot (0xe000). That slot holds the
    // viewModel argument, while the model used below is the one looked up from the owner.
    val dirty = changed and 0xe000.inv()
    val usedSpace = RuntimeFunctions.collectAsState(recordingsModel.usedSpace, impl)
    val recordingList = RuntimeFunctions.collectAsState(recordingsModel.recordings, impl).value as List<*>
    impl.startReplaceableGroup(2081430353)
    val listChanged = impl.changed(recordingList)
    var rememberedTotal = impl.rememberedValue()
    // The total size is recomputed each time the recording list changes. It is read from the
    // volume whose identifier is stored under the "volume" preference; when no volume matches, the
    // total is 0 and the caption shows a zero size.
    if (listChanged || rememberedTotal === ComposerCompanion.empty) {
        val app = recordingsModel.app
        val volumes = StorageVolumes.list(app)
        val volume = StorageVolumes.find(app.settings().prefs.getString("volume", null), volumes)
        rememberedTotal = volume?.totalBytes ?: 0L
        impl.updateRememberedValue(rememberedTotal)
    }
    val totalSpace = (rememberedTotal as Number).toLong()
    impl.end(false)
    val columnModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.d_2.c, 12f, 0.0f, 2)
    impl.startReplaceableGroup(-483455358)
    val top = Arrangements.top
    val start = Alignments.start
    // The outer column places its children from the top and aligns them at the start edge.
    val columnPolicy = ColumnPolicies.columnMeasurePolicy(top, start, impl)
    impl.startReplaceableGroup(-1323940314)
    val columnKey = impl.compoundKeyHash
    val columnLocals = impl.currentCompositionLocalMap
    val nodeConstructor = NodeOps.nodeConstructor
    val columnContent = LayoutKt.modifierMaterializerOf(columnModifier)
    val validApplier = impl.applier is Applier
    // Node updates below require the composer's applier to be an Applier. Otherwise invalidApplier
    // is called, and the NullPointerException is thrown if that call returns.
    if (!validApplier) {
        RuntimeFunctions.invalidApplier()
        throw NullPointerException()
    }
    impl.startReusableNode()
    // While inserting, a fresh layout node is created; on recomposition the node already in the
    // slot table is reused and only updated.
    if (impl.inserting) {
        impl.createNode(nodeConstructor)
    } else {
        impl.useNode()
    }
    val setMeasurePolicy = NodeOps.setMeasurePolicy
    RuntimeFunctions.updateNode(impl, setMeasurePolicy, columnPolicy)
    val setLocals = NodeOps.setLocals
    RuntimeFunctions.updateNode(impl, setLocals, columnLocals)
    val setKeyHash = NodeOps.setKeyHash
    // The compound key hash is written to the node only on insertion or when it differs from the
    // stored one, which avoids a node update on every pass.
    if (impl.inserting || impl.rememberedValue() != columnKey) {
        kotlin.jvm.internal.k_2.y(columnKey, impl, columnKey, setKeyHash)
    }
    kotlin.jvm.internal.k_2.z(0, columnContent, SkippableUpdater(impl), impl, 2058660585)
    val centerVertically = Alignments.centerVertically
    val spacing = 8f
    val rowArrangement = SpacedBy(spacing)
    val rowModifier = androidx.compose.foundation.layout.a_2.k(defaultModifier, 0.0f, spacing, 1)
    impl.startReplaceableGroup(693286680)
    // The header row spaces its children 8 apart and centers them vertically.
    val rowPolicy = RowPolicies.rowMeasurePolicy(rowArrangement, centerVertically, impl)
    impl.startReplaceableGroup(-1323940314)
    val rowKey = impl.compoundKeyHash
    val rowLocals = impl.currentCompositionLocalMap
    val rowContent = LayoutKt.modifierMaterializerOf(rowModifier)
    if (!validApplier) {
        RuntimeFunctions.invalidApplier()
        throw NullPointerException()
    }
    impl.startReusableNode()
    if (impl.inserting) {
        impl.createNode(nodeConstructor)
    } else {
        impl.useNode()
    }
    RuntimeFunctions.updateNode(impl, setMeasurePolicy, rowPolicy)
    RuntimeFunctions.updateNode(impl, setLocals, rowLocals)
    if (impl.inserting || impl.rememberedValue() != rowKey) {
        kotlin.jvm.internal.k_2.y(rowKey, impl, rowKey, setKeyHash)
    }
    kotlin.jvm.internal.k_2.z(0, rowContent, SkippableUpdater(impl), impl, 2058660585)
    // Masking changed with 0x70 passes onHeaderClick's slot unchanged, because onHeaderClick is
    // the second argument both here and in focusButton.
    AppUi.focusButton(
        false, onHeaderClick, androidx.compose.foundation.layout.a_2.n(defaultModifier), null, null, 48f, null, null, null, false,
        RecordingsComposables.headerButtonContent, impl, (changed and 0x70) or 0x30186, 6, 984
    )
    // This check guards the weight given to the text column; with the constant 1.0 it always
    // passes.
    if (!(1.0f > 0.0)) {
        val message = kotlin.jvm.internal.k_2.s("invalid weight ", 1.0f, "; must be greater than zero")
        throw IllegalArgumentException(message.toString())
    }
    // Weight 1 with fill set lets the text column take all the row width left after the header
    // button.
    val weightElement = LayoutWeightElement(Ranges.coerceAtMost(1.0f, Float.MAX_VALUE), true)
    impl.startReplaceableGroup(-483455358)
    val textColumnPolicy = ColumnPolicies.columnMeasurePolicy(top, start, impl)
    impl.startReplaceableGroup(-1323940314)
    val textColumnKey = impl.compoundKeyHash
    val textColumnLocals = impl.currentCompositionLocalMap
    val textColumnContent = LayoutKt.modifierMaterializerOf(weightElement)
    if (!validApplier) {
        RuntimeFunctions.invalidApplier()
        throw NullPointerException()
    }
    impl.startReusableNode()
    if (impl.inserting) {
        impl.createNode(nodeConstructor)
    } else {
        impl.useNode()
    }
    RuntimeFunctions.updateNode(impl, setMeasurePolicy, textColumnPolicy)
    RuntimeFunctions.updateNode(impl, setLocals, textColumnLocals)
    if (impl.inserting || impl.rememberedValue() != textColumnKey) {
        kotlin.jvm.internal.k_2.y(textColumnKey, impl, textColumnKey, setKeyHash)
    }
    kotlin.jvm.internal.k_2.z(0, textColumnContent, SkippableUpdater(impl), impl, 2058660585)
    val title = AppUi.stringResource(impl, 2131558956)
    val typographyLocal = TypographyLocals.localTypography
    val titleStyle = (impl.consume(typographyLocal) as AppTypography).titleStyle
    val heading = FontWeights.heading
    TextComposables.text(
        title, null, AppColors.primaryText, 0L, null, heading, null, 0L, null, null, 0L, 0, false, 0, 0, null,
        titleStyle, impl, 196992, 0, 65498
    )
    // Both used and total sizes go through Formats.fileSize before being placed into the formatted
    // resource string.
    val usage = AppUi.formattedStringResource(
        2131558957,
        arrayOf<Any?>(Formats.fileSize((usedSpace.value as Number).toLong()), Formats.fileSize(totalSpace)),
        impl
    )
    val captionStyle = (impl.consume(typographyLocal) as AppTypography).captionStyle
    TextComposables.text(
        usage, null, AppColors.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
        captionStyle, impl, 384, 0, 65530
    )
    kotlin.jvm.internal.k_2.B(impl, false, true, false, false)
    kotlin.jvm.internal.k_2.B(impl, false, true, false, false)
    // Shifting dirty right by 3 moves onPlay's slot (0x380, third parameter here) to 0x70, its
    // second-parameter position in ChannelPanel. The weight-1 modifier lets the list fill the
    // column height left below the header.
    ChannelPanel(provider, onPlay, with(ColumnScopeInstance) { defaultModifier.weight(1.0f, true) }, recordingsModel, impl, ((dirty shr 3) and 0x70) or 0x1008)
    // These ends close the remaining groups of the outer column in reverse order of their starts.
    // Adding or removing a start above requires a matching change here.
    impl.end(false)
    impl.end(true)
    impl.end(false)
    impl.end(false)
    impl.endRestartGroup()?.let {
        // The restart block passes the default modifier and the model looked up here, not the
        // original modifier and viewModel arguments.
        it.block = LayoutRestart(provider, onHeaderClick, onPlay, defaultModifier, recordingsModel, changed, 7)
    }
}

fun ChannelEntry(
    recording: Recording,
    hideActions: Boolean,
    selected: Boolean,
    active: Boolean,
    showExtraAction: Boolean,
    playAction: StartPlaybackAction,
    firstAction: () -> Unit,
    secondAction: () -> Unit,
    extraAction: EventAction,
    composer: Composer?,
    changed: Int
) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-111604423)
    // Each of the nine parameters owns a 3-bit slot, starting at 0xe and moving three bits left
    // per parameter. When the caller left a slot at zero, it is filled with the higher value if
    // the argument changed and the lower value if it did not.
    var dirty = if ((changed and 0xe) == 0) (if (impl.changed(recording)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or if (impl.changed(hideActions)) 32 else 16
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or if (impl.changed(selected)) 256 else 128
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or if (impl.changed(active)) 2048 else 1024
    }
    if ((changed and 0xe000) == 0) {
        dirty = dirty or if (impl.changed(showExtraAction)) 16384 else 8192
    }
    if ((changed and 0x70000) == 0) {
        dirty = dirty or if (impl.changedInstance(playAction)) 131072 else 65536
    }
    if ((changed and 0x380000) == 0) {
        dirty = dirty or if (impl.changedInstance(firstAction)) 1048576 else 524288
    }
    if ((changed and 0x1c00000) == 0) {
        dirty = dirty or if (impl.changedInstance(secondAction)) 8388608 else 4194304
    }
    val finalDirty = if ((changed and 0xe000000) == 0) dirty or (if (impl.changedInstance(extraAction)) 67108864 else 33554432) else dirty
    // The mask keeps, per slot, the bits that can read 2 shifted into place, plus the force bit.
    // The target 38347922 is 2+16+128+…+2·8^8, which means every one of the nine slots reports
    // unchanged; one changed argument or the force bit makes the body run.
    if ((finalDirty and 0xb6db6db) == 38347922 && impl.skipping) {
        impl.skipToGroupEnd()
    } else {
        impl.startReplaceableGroup(1987759775)
        val partsText = recording.parts
        // Parsing is redone only when the recording's parts text changes; otherwise the remembered
        // list is reused.
        val partsChanged = impl.changed(partsText)
        var rememberedParts = impl.rememberedValue()
        if (partsChanged || rememberedParts === ComposerCompanion.empty) {
            rememberedParts = RecordingParts.parse(partsText)
            impl.updateRememberedValue(rememberedParts)
        }
        val parts = rememberedParts as List<*>
        impl.end(false)
        // With no parts, lastIndex is -1 and both ends fall back to 0, so duration is 0.
        val lastIndex = parts.size - 1
        val lastPart = parts.lastOrNull() as RecordingPart?
        val end = lastPart?.end ?: 0L
        val firstPart = parts.firstOrNull() as RecordingPart?
        val duration = end - (firstPart?.start ?: 0L)
        val centerVertically = Alignments.centerVertically
        val arrangement = SpacedBy(6f)
        impl.startReplaceableGroup(693286680)
        val defaultModifier = ModifierCompanion.INSTANCE
        val rowPolicy = RowPolicies.rowMeasurePolicy(arrangement, centerVertically, impl)
        impl.startReplaceableGroup(-1323940314)
        val rowKey = impl.compoundKeyHash
        val rowLocals = impl.currentCompositionLocalMap
        val nodeConstructor = NodeOps.nodeConstructor
        val rowContent = LayoutKt.modifierMaterializerOf(defaultModifier)
        if (impl.applier !is Applier) {
            RuntimeFunctions.invalidApplier()
            throw NullPointerException()
        }
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(nodeConstructor)
        } else {
            impl.useNode()
        }
        RuntimeFunctions.updateNode(impl, NodeOps.setMeasurePolicy, rowPolicy)
        RuntimeFunctions.updateNode(impl, NodeOps.setLocals, rowLocals)
        val setKeyHash = NodeOps.setKeyHash
        if (impl.inserting || impl.rememberedValue() != rowKey) {
            kotlin.jvm.internal.k_2.y(rowKey, impl, rowKey, setKeyHash)
        }
        kotlin.jvm.internal.k_2.z(0, rowContent, SkippableUpdater(impl), impl, 2058660585)
        val buttonHeight = 68f
        if (!(1.0f > 0.0)) {
            val message = kotlin.jvm.internal.k_2.s("invalid weight ", 1.0f, "; must be greater than zero")
            throw IllegalArgumentException(message.toString())
        }
        // The play button takes all width not used by the action buttons. Shifting finalDirty by
        // 12 moves playAction's slot (0x70000) to 0x70, focusButton's second argument.
        AppUi.focusButton(
            false, playAction, LayoutWeightElement(Ranges.coerceAtMost(1.0f, Float.MAX_VALUE), true), null, null, buttonHeight, null, null,
            null, false,
            ComposableLambdaKt.composableLambda(impl, 1147174819, RecordingEntryContent(active, hideActions, recording, duration, selected, lastIndex, parts)),
            impl, ((finalDirty shr 12) and 0x70) or 0x30006, 6, 984
        )
        impl.startReplaceableGroup(1483406051)
        // With hideActions set, both the extra and first buttons are left out; the second action
        // button is always shown.
        if (!hideActions) {
            impl.startReplaceableGroup(1483406623)
            // The extra button appears only when actions are shown and showExtraAction is true;
            // its slot (0xe000000) is shifted by 21 to 0x70.
            if (showExtraAction) {
                AppUi.focusButton(
                    false, extraAction, androidx.compose.foundation.layout.a_2.n(defaultModifier), null, null, buttonHeight, null, null, null,
                    false, RecordingsComposables.extraActionContent, impl, ((finalDirty shr 21) and 0x70) or 0x30186, 6, 984
                )
            }
            impl.end(false)
            // The first action's slot (0x380000) is shifted by 15 to 0x70. Buttons appear in the
            // order play, extra, first, second.
            AppUi.focusButton(
                false, firstAction, androidx.compose.foundation.layout.a_2.n(defaultModifier), null, null, buttonHeight, null, null, null,
                false, RecordingsComposables.firstActionContent, impl, ((finalDirty shr 15) and 0x70) or 0x30186, 6, 984
            )
        }
        impl.end(false)
        // The second action's slot (0x1c00000) is shifted by 18 to 0x70.
        AppUi.focusButton(
            false, secondAction, androidx.compose.foundation.layout.a_2.n(defaultModifier), null, null, buttonHeight, null, null, null, false,
            RecordingsComposables.lastActionContent, impl, ((finalDirty shr 18) and 0x70) or 0x30186, 6, 984
        )
        kotlin.jvm.internal.k_2.B(impl, false, true, false, false)
    }
    impl.endRestartGroup()?.let {
        it.block = RecordingEntryRestart(recording, hideActions, selected, active, showExtraAction, playAction, firstAction, secondAction, extraAction, changed)
    }
}

fun ProgramRow(schedule: ScheduledRecording, selected: Boolean, onClick: () -> Unit, composer: Composer?, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(281448850)
    var dirty = if ((changed and 0xe) == 0) (if (impl.changed(schedule)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or if (impl.changed(selected)) 32 else 16
    }
    val finalDirty = if ((changed and 0x380) == 0) dirty or (if (impl.changedInstance(onClick)) 256 else 128) else dirty
    // 146 is 2+16+128, the unchanged value in each of the three slots. Any changed argument or the
    // force bit prevents skipping.
    if ((finalDirty and 0x2db) == 146 && impl.skipping) {
        impl.skipToGroupEnd()
    } else {
        val status = StatusParser.parse(schedule.status)
        impl.startReplaceableGroup(-1546735212)
        var rememberedDateTime = impl.rememberedValue()
        val empty = ComposerCompanion.empty
        // Both formatters are created once and remembered without keys, so they keep the default
        // locale that was current when they were first composed.
        if (rememberedDateTime === empty) {
            rememberedDateTime = DateFormat.getDateTimeInstance(3, 3)
            impl.updateRememberedValue(rememberedDateTime)
        }
        val dateTimeFormat = rememberedDateTime as DateFormat
        var rememberedTime = ComposerSteps.nextRemembered(impl, false, -1546731052)
        if (rememberedTime === empty) {
            rememberedTime = DateFormat.getTimeInstance(3)
            impl.updateRememberedValue(rememberedTime)
        }
        val timeFormat = rememberedTime as DateFormat
        impl.end(false)
        impl.startReplaceableGroup(-1546727901)
        val startTime = schedule.startTime
        val startChanged = impl.changed(startTime)
        val endTime = schedule.endTime
        val timesChanged = startChanged or impl.changed(endTime)
        var rememberedRange = impl.rememberedValue()
        // The range is rebuilt when either the start or the end time changes. Only the start shows
        // a date; the end shows just its time, so an end on a later day appears without its date.
        if (timesChanged || rememberedRange === empty) {
            rememberedRange = dateTimeFormat.format(Date(startTime)) + "\u2013" + timeFormat.format(Date(endTime))
            impl.updateRememberedValue(rememberedRange)
        }
        val timeRange = rememberedRange as String
        impl.end(false)
        // The label resource is chosen by status ordinal. Only six ordinals are mapped, and any
        // other ordinal throws NoWhenBranchMatchedException.
        val labelRes = when (status.ordinal) {
            0 -> 2131558982
            1 -> 2131558954
            2 -> 2131558979
            3 -> 2131558983
            4 -> 2131558981
            5 -> 2131558980
            else -> throw NoWhenBranchMatchedException()
        }
        val label = AppUi.stringResource(impl, labelRes)
        // Shifting finalDirty by 3 moves onClick's slot (0x380) to 0x70, focusButton's second
        // argument.
        AppUi.focusButton(
            false, onClick, null, null, null, 60f, null, null, null, false,
            ComposableLambdaKt.composableLambda(impl, -554820860, ProgramRowContent(selected, status, schedule, timeRange, label)),
            impl, ((finalDirty shr 3) and 0x70) or 0x30006, 6, 988
        )
    }
    impl.endRestartGroup()?.let { it.block = ProgramRowRestart(schedule, selected, onClick, changed) }
}

// Binary search for the interval that contains the given index
fun GroupIndex(index: Int, intervals: ItemVector): Int {
    // Interval start indices must be in ascending order. An empty vector skips the loop and
    // returns 0.
    var high = intervals.size - 1
    var low = 0
    while (low < high) {
        val middle = (high - low) / 2 + low
        val content = intervals.content
        val start = (content[middle] as Interval).startIndex
        if (start == index) return middle
        if (start > index) {
            high = middle - 1
        } else {
            low = middle + 1
            // After moving right, if index falls before the next interval's start, the middle
            // interval is the one containing it. For example, with starts 0, 5 and 9 and index 7,
            // middle 1 has start 5 and the next start is 9, so the result is 1.
            if (index < (content[low] as Interval).startIndex) return middle
        }
    }
    // When the loop ends with low equal to high, low is the answer. With starts 0, 5 and 9 and
    // index 9, low becomes 2 and 2 is returned.
    return low
}

fun measureWeightedChildren(
    children: List<*>,
    intrinsicSize: (IntrinsicMeasurable, Int) -> Int,
    mainAxisSize: (IntrinsicMeasurable, Int) -> Int,
    availableSize: Int,
    spacing: Int,
    layoutOrientation: Int,
    intrinsicOrientation: Int
): Int {
    var result = 0
    // Along the layout's own axis, fixed children add their intrinsic sizes, and weighted children
    // set the space per weight unit. For example, fixed 30, a weight-1 child of 40 and a weight-2
    // child of 50 give a unit of max(40, 25) = 40; the total is 40·3 + 30 plus two gaps of 8,
    // which is 166.
    if (layoutOrientation == intrinsicOrientation) {
        if (!children.isEmpty()) {
            val size = children.size
            var totalWeight = 0.0f
            var weightUnitSpace = 0
            var fixedSpace = 0
            for (index in 0 until size) {
                val child = children[index] as IntrinsicMeasurable
                val weight = getWeightValue(getWeightInfo(child))
                val childSize = intrinsicSize(child, availableSize)
                // Children with a weight below zero match neither branch, so they add nothing to
                // the size.
                if (weight == 0.0f) {
                    fixedSpace += childSize
                } else if (weight > 0.0f) {
                    totalWeight += weight
                    weightUnitSpace = Math.max(weightUnitSpace, (childSize / weight).roundToInt())
                }
            }
            val weightedSpace = (weightUnitSpace * totalWeight).roundToInt() + fixedSpace
            result = (children.size - 1) * spacing + weightedSpace
        }
    } else if (!children.isEmpty()) {
        // On the cross axis, gaps are reserved first, capped at availableSize. Fixed children are
        // then measured in order at their main size, each limited to the space still left.
        var fixedSpace = Math.min((children.size - 1) * spacing, availableSize)
        val size = children.size
        var totalWeight = 0.0f
        var crossSize = 0
        for (index in 0 until size) {
            val child = children[index] as IntrinsicMeasurable
            val weight = getWeightValue(getWeightInfo(child))
            if (weight == 0.0f) {
                // For example, with available 100, three children and spacing 10, the gaps reserve
                // 20; a fixed child whose main size is 30 gets min(30, 80) = 30, leaving 50 for
                // the weighted children.
                val childMainSize = Math.min(mainAxisSize(child, Int.MAX_VALUE), availableSize - fixedSpace)
                fixedSpace += childMainSize
                crossSize = Math.max(crossSize, intrinsicSize(child, childMainSize))
            } else if (weight > 0.0f) {
                totalWeight += weight
            }
        }
        // Weighted children share what is left in proportion to their weight. With 50 left and
        // weights 1 and 4, the unit is 10, so they are measured at 10 and 40. Unbounded available
        // space measures them without a bound.
        val weightUnitSpace = if (totalWeight == 0.0f) {
            0
        } else if (availableSize == Int.MAX_VALUE) {
            Int.MAX_VALUE
        } else {
            (Math.max(availableSize - fixedSpace, 0) / totalWeight).roundToInt()
        }
        val childCount = children.size
        for (index in 0 until childCount) {
            val child = children[index] as IntrinsicMeasurable
            val weight = getWeightValue(getWeightInfo(child))
            if (weight > 0.0f) {
                crossSize = Math.max(
                    crossSize,
                    intrinsicSize(child, if (weightUnitSpace != Int.MAX_VALUE) (weightUnitSpace * weight).roundToInt() else Int.MAX_VALUE)
                )
            }
        }
        result = crossSize
    }
    return result
}

fun createEdgeEffect(context: Context): EdgeEffect {
    // From API 31 the platform factory is used; earlier versions get GlowEdgeEffect.
    return if (Build.VERSION.SDK_INT >= 31) EdgeEffectApi31.INSTANCE.create(context, null) else GlowEdgeEffect(context)
}

fun findEmojiFontProvider(context: Context): FontRequestEmojiConfig? {
    // Signature lookup uses the API 28 helper on API 28 and above, and the base helper below that.
    val helper: SignatureHelper = if (Build.VERSION.SDK_INT >= 28) SignatureHelperApi28(11) else SignatureHelper(11)
    val packageManager = context.packageManager
    Checks.notNull(packageManager, "Package manager required to locate emoji font provider")
    val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
    // The first provider that belongs to a system app
    var providerInfo: ProviderInfo? = null
    for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
        val info = resolveInfo.providerInfo ?: continue
        val applicationInfo = info.applicationInfo
        // Providers whose applicationInfo is null, or whose flags lack bit 1, are skipped, so only
        // the first matching provider is kept.
        if (applicationInfo != null && (applicationInfo.flags and 1) == 1) {
            providerInfo = info
            break
        }
    }
    val request: FontRequest? = if (providerInfo != null) {
        try {
            val authority = providerInfo.authority
            val packageName = providerInfo.packageName
            val signatures = helper.getSigningSignatures(packageManager, packageName)
            val certificates = ArrayList<ByteArray>()
            // The signature bytes of the provider package are gathered into one list, which is
            // wrapped as the single certificate set of the request.
            for (signature in signatures) {
                certificates.add(signature.toByteArray())
            }
            FontRequest(authority, packageName, "emojicompat-emoji-font", Collections.singletonList(certificates))
        } catch (e: PackageManager.NameNotFoundException) {
            Log.wtf("emoji2.text.DefaultEmojiConfig", e)
            null
        }
    } else {
        null
    }
    return if (request != null) FontRequestEmojiConfig(FontRequestLoader(context, request)) else null
}

fun equalInts(first: Int, second: Int): Boolean {
    // Compares the two values with ==.
    return first == second
}

fun tlsVersionFromJavaName(javaName: String): TlsVersion {
    // Only these five exact names are accepted; any other spelling throws IllegalArgumentException
    // that names the input.
    return when (javaName) {
        "SSLv3" -> TlsVersion.SSL_3_0
        "TLSv1" -> TlsVersion.TLS_1_0
        "TLSv1.1" -> TlsVersion.TLS_1_1
        "TLSv1.2" -> TlsVersion.TLS_1_2
        "TLSv1.3" -> TlsVersion.TLS_1_3
        else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
    }
}

fun getEdgeDistance(edge: EdgeEffect): Float {
    // Pull distance can be read only on API 31 and above; below that this always reports 0.
    return if (Build.VERSION.SDK_INT >= 31) EdgeEffectApi31.INSTANCE.getDistance(edge) else 0.0f
}

fun getWeightInfo(child: IntrinsicMeasurable): RowColumnParentData? {
    // A child whose parent data is missing or of another type yields null, and getWeightValue then
    // treats it as fixed, with weight 0.
    return child.parentData as? RowColumnParentData
}

fun getWeightValue(weightInfo: RowColumnParentData?): Float {
    return weightInfo?.weight ?: 0.0f
}

fun computeFocusTarget(
    nav: OptionsNavigation,
    count: Int,
    optionCount: (Int) -> Int,
    selectedOption: (Int) -> Int,
    key: DirectionKey
): NavResult {
    // The exit action is shared by every branch that leaves the navigation.
    val exit = ActivateAction.INSTANCE
    if (count <= 0) {
        // With no rows, nav is returned unchanged; BACK, MENU and LEFT also carry the exit action,
        // and every other key carries none.
        return NavResult(nav, if (key != DirectionKey.BACK && key != DirectionKey.MENU && key != DirectionKey.LEFT) null else exit)
    }
    val lastRow = count - 1
    // The stored row is clamped into range first, so a row of 7 with three rows becomes 2.
    val row = Ranges.coerceIn(nav.row, 0, lastRow)
    val result: NavResult
    if (nav.pane == 0) {
        result = when (key.ordinal) {
            // In pane 0, key ordinals 0, 5 and 6 keep the position and return the exit action.
            0, 5, 6 -> NavResult(nav, exit)
            1, 4 -> {
                val options = optionCount(row)
                if (options > 0) {
                    // When the row has options, focus moves to pane 1 at that row. The column
                    // starts at the selected option clamped into range, so selected 5 with three
                    // options gives column 2.
                    NavResult(OptionsNavigation(1, row, Ranges.coerceIn(selectedOption(row), 0, options - 1)), null)
                } else if (key == DirectionKey.CENTER) {
                    // A row without options stays focused; only CENTER also returns a
                    // SelectRowAction for it.
                    NavResult(OptionsNavigation.copy(nav, row, 0, 5), SelectRowAction(row))
                } else {
                    NavResult(OptionsNavigation.copy(nav, row, 0, 5), null)
                }
            }
            // Ordinal 2 moves up a row, stopping at 0; ordinal 3 moves down, stopping at the last
            // row.
            2 -> NavResult(OptionsNavigation.copy(nav, if (row - 1 < 0) 0 else row - 1, 0, 5), null)
            3 -> NavResult(OptionsNavigation.copy(nav, if (row + 1 <= lastRow) row + 1 else lastRow, 0, 5), null)
            else -> NavResult(nav, null)
        }
    } else {
        var options = optionCount(row)
        // At least one option is assumed, so the column clamps below never use an upper bound
        // under 0.
        if (options < 1) {
            options = 1
        }
        val ordinal = key.ordinal
        if (ordinal != 0) {
            val column = nav.column
            if (ordinal == 2) {
                // Ordinals 2 and 3 move the column by one, held between 0 and the last option.
                return NavResult(OptionsNavigation.copy(nav, row, if (column - 1 >= 0) column - 1 else 0, 1), null)
            }
            if (ordinal == 3) {
                return NavResult(OptionsNavigation.copy(nav, row, if (column + 1 > options - 1) options - 1 else column + 1, 1), null)
            }
            if (ordinal == 4) {
                // Ordinal 4 returns the two-argument OptionsNavigation for the row, together with
                // a SelectOptionAction for the clamped column.
                return NavResult(OptionsNavigation(row, 4), SelectOptionAction(row, Ranges.coerceIn(column, 0, options - 1)))
            }
            if (ordinal != 5) {
                // Ordinal 6 returns the exit action while keeping nav; other unmatched ordinals
                // return nav with no action.
                return if (ordinal != 6) NavResult(nav, null) else NavResult(nav, exit)
            }
        }
        // Ordinals 0 and 5 reach this point, returning the two-argument OptionsNavigation for the
        // row with no action.
        result = NavResult(OptionsNavigation(row, 4), null)
    }
    return result
}

fun setEdgePull(edge: EdgeEffect, deltaDistance: Float) {
    // On API 31 and above the pull goes through the distance-based call, and its return value is
    // not used; earlier versions use onPull. Both pass 0 as the second argument.
    if (Build.VERSION.SDK_INT >= 31) {
        EdgeEffectApi31.INSTANCE.onPullDistance(edge, deltaDistance, 0.0f)
        return
    }
    edge.onPull(deltaDistance, 0.0f)
}
