/*
 * Bundles six unrelated two-argument bodies into one Function2 object, with four captured values
 * and a kind code fixed at construction. invoke casts its two arguments and routes them by kind.
 * Kind 0 publishes download progress, kind 1 parses a zip extended-timestamp extra into three
 * ObjectRef holders, and the remaining kinds emit Compose UI by driving the Composer directly. The
 * captured fields are typed Any?, so each body casts them back; a caller must pair each kind with
 * captures of the matching types in the matching order. The Compose bodies open and close groups
 * and nodes in strict nesting, and every start needs its matching end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalComposeApi::class, ExperimentalComposeUiApi::class)

package app.update

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.actions2.PlaylistViewModel
import app.actions2.ThemeDefaults
import app.components.ItemList
import app.data.ChannelEntityRow
import app.data.PlaylistSourceEntity
import app.diagnostics.DiagLog
import app.diagnostics.LogLevel
import app.list.ItemListState
import app.recording.ui.Palette
import app.recording.ui.RecordingsViewModel
import app.ui.EventAction
import app.ui2.AppColors
import app.util.ActionLambda
import java.io.IOException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import okio.BufferedSource

/**
 * Two-argument callback shared by several call sites; [kind] selects which body runs
 * and how the captured values are read.
 */
@Suppress("UNCHECKED_CAST")
class MultiBlockLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /** Content slot of a row, padded on the sides where a leading or trailing part is present. */
    constructor(
        leading: Function2<Composer, Int, Unit>?,
        trailing: Function2<Composer, Int, Unit>?,
        content: ComposableLambda,
    ) : this(RowScopeInstance, trailing, content, leading, 2)

    /**
     * Both arguments arrive untyped and are cast per kind, so a mismatched argument throws
     * ClassCastException. Any kind outside 0 to 4 falls through to channelButton.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> onDownloadProgress((p1 as Number).toLong(), (p2 as Number).toLong())
            1 -> readExtendedTimestampZipExtra((p1 as Number).toInt(), (p2 as Number).toLong())
            2 -> slotBox(p1 as Composer, (p2 as Number).toInt())
            3 -> sourceButton(p1 as Composer, (p2 as Number).toInt())
            4 -> pickerPanel(p1 as Composer, (p2 as Number).toInt())
            else -> channelButton(p1 as Composer, (p2 as Number).toInt())
        }
    }

    // ── Download byte progress: publishes the state and logs each quarter ─────
    private fun onDownloadProgress(bytes: Long, total: Long) {
        (first as UpdateManager).state.value = Downloading(second as DownloadTask, bytes, total)
        // Maps progress to a quarter index: bytes 250 of total 1000 gives 1, 999 gives 3, and 1000
        // gives 4. A total of zero or less gives -1, which also avoids dividing by zero.
        val quarter = if (total > 0L) (4 * bytes / total).toInt() else -1
        // The IntRef is shared across calls and keeps the last quarter logged. A log line is
        // written only when the index changes, not on every chunk.
        val lastQuarter = third as Ref.IntRef
        if (quarter != lastQuarter.element) {
            lastQuarter.element = quarter
            DiagLog.log(LogLevel.UPDATE, "download: $bytes/$total bytes")
        }
        (fourth as (Long, Long) -> Unit)(bytes, total)
    }

    // ── Zip extra field: extended timestamp (header id 0x5455), times in seconds ─
    private fun readExtendedTimestampZipExtra(headerId: Int, dataSize: Long) {
        // Any other header id returns at once without reading a single byte from the source.
        if (headerId != 0x5455) return
        // At least the one flags byte must be present before anything is read.
        if (dataSize < 1L) throw IOException("bad zip: extended timestamp extra too short")
        val source = first as BufferedSource
        // Bit 0x1 marks a modified time, 0x2 an accessed time and 0x4 a created time. Each set bit
        // adds one 4-byte field, in that order.
        val flags = source.readByte().toInt()
        val hasModifiedTime = (flags and 0x1) == 0x1
        val hasAccessedTime = (flags and 0x2) == 0x2
        val hasCreatedTime = (flags and 0x4) == 0x4
        // Example: flags 0x3 needs 1 + 4 + 4 = 9 bytes, so a dataSize of 5 throws while 9 passes.
        // Absent fields leave their ObjectRef untouched.
        var expected = 1L
        if (hasModifiedTime) expected += 4L
        if (hasAccessedTime) expected += 4L
        if (hasCreatedTime) expected += 4L
        if (dataSize < expected) throw IOException("bad zip: extended timestamp extra too short")
        // Each field is a signed little-endian count of seconds, multiplied by 1000 to give
        // milliseconds as a Long.
        if (hasModifiedTime) (second as Ref.ObjectRef<Long?>).element = source.readIntLe() * 1000L
        if (hasAccessedTime) (third as Ref.ObjectRef<Long?>).element = source.readIntLe() * 1000L
        if (hasCreatedTime) (fourth as Ref.ObjectRef<Long?>).element = source.readIntLe() * 1000L
    }

    // ── Weighted box around the row content ─────────────────────────────────
    private fun slotBox(composer: Composer, changed: Int) {
        // If the caller reports no change and the composer may skip, the whole group is skipped
        // and the previous output is kept.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Weight 1 with fill makes the box take the row's leftover width. Start padding appears
        // only when a leading part (fourth) exists, and end padding only when a trailing part
        // (second) exists.
        val modifier = with(first as RowScope) { Modifier.weight(1.0f, true) }.padding(
            start = if (fourth != null) J.g0_2.b else 0.dp,
            end = if (second != null) J.g0_2.b else 0.dp,
        )
        // Fixed group keys like this one identify the group in the slot table. They must stay
        // stable across recompositions.
        composer.startReplaceableGroup(733328855)
        val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
        composer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materializer = modifierMaterializerOf(modifier)
        // Emitting a UI node requires a real Applier; otherwise invalidApplier fails right away.
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        // On first composition a new layout node is created; on recomposition the existing node at
        // this position is reused.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        // The measure policy and composition locals are pushed into the node, and Updater applies
        // each value only when it differs.
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        // The key hash is stored in a remembered slot and reapplied only on insert or when it has
        // changed.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash)
            composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        // Materializes the modifier chain onto the node before the content is emitted inside it.
        materializer.invoke(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        (third as Function2<Composer, Int, Unit>).invoke(composer, 0)
        // Closing runs in reverse of opening: the content group, then the node, then the two outer
        // groups. Dropping or reordering any end unbalances the slot table.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }

    // ── Playlist source button, enabled while the text is not blank ─────────
    private fun sourceButton(composer: Composer, changed: Int) {
        // Same skip rule, but the mask 0xb also checks the force bit.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val dialogState = fourth as MutableState<*>
        val viewModel = first as PlaylistViewModel
        val source = second as PlaylistSourceEntity
        val textState = third as MutableState<String>
        // The third argument is true only when the text has non-whitespace characters, so "   "
        // gives false. EventAction captures the view model, source, text state and dialog state.
        J.L_2.j(
            EventAction(viewModel, source, textState, dialogState, 6), null, !textState.value.isBlank(), null,
            null, null, null, null, null, ThemeDefaults.buttonContent, composer, 805306368, 506,
        )
    }

    // ── Panel with a title row, a close button and the item list ────────────
    private fun pickerPanel(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The panel takes 72% of the available width and 82% of the available height.
        val sizeModifier = Modifier.fillMaxWidth(0.72f).fillMaxHeight(0.82f)
        val panelColor = AppColors.panelColor.copy(alpha = 0.94f)
        val cornerRadius = AppColors.cornerRadius
        // Background and border share one rounded shape so their corners line up. The 16 dp
        // padding insets all children.
        val columnModifier = sizeModifier
            .background(panelColor, RoundedCornerShape(cornerRadius))
            .border(1.dp, AppColors.outlineColor, RoundedCornerShape(cornerRadius))
            .padding(16.dp)

        // Column
        composer.startReplaceableGroup(-483455358)
        val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
        composer.startReplaceableGroup(-1323940314)
        val columnKeyHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val columnMaterializer = modifierMaterializerOf(columnModifier)
        // The applier check is done once and reused for the row and the box nested inside this
        // column.
        val validApplier = composer.applier is Applier<*>
        if (!validApplier) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            composer.updateRememberedValue(columnKeyHash)
            composer.apply(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        columnMaterializer.invoke(SkippableUpdater(composer), composer, 0)
        // Column content starts here. The title row and the item list are the column's two
        // children.
        composer.startReplaceableGroup(2058660585)

        // Title row
        val rowModifier = Modifier.fillMaxWidth(1.0f)
        composer.startReplaceableGroup(693286680)
        val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer)
        composer.startReplaceableGroup(-1323940314)
        val rowKeyHash = composer.compoundKeyHash
        val rowLocals = composer.currentCompositionLocalMap
        val rowMaterializer = modifierMaterializerOf(rowModifier)
        if (!validApplier) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            composer.updateRememberedValue(rowKeyHash)
            composer.apply(rowKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        rowMaterializer.invoke(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        val title = stringResource(2131558956, composer)
        // Weight 1 lets the title take all the row width left after the fixed 36 dp close box,
        // which pushes the box to the end.
        k4.x_2.e(0, 0, composer, with(RowScopeInstance) { Modifier.weight(1.0f) }, title)

        // Close button
        val onClose = third as () -> Unit
        // Clipping to a circle before clickable keeps the touch ripple and hit area round.
        val closeModifier = Modifier.size(36.dp).clip(CircleShape).clickable(onClick = onClose)
        composer.startReplaceableGroup(733328855)
        val boxPolicy = rememberBoxMeasurePolicy(Alignment.Center, false, composer)
        composer.startReplaceableGroup(-1323940314)
        val boxKeyHash = composer.compoundKeyHash
        val boxLocals = composer.currentCompositionLocalMap
        val boxMaterializer = modifierMaterializerOf(closeModifier)
        if (!validApplier) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
            composer.updateRememberedValue(boxKeyHash)
            composer.apply(boxKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        boxMaterializer.invoke(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        J.W_2.a(l0.d_2.O(), stringResource(2131558512, composer), null, AppColors.iconTint, composer, 3072, 4)
        // end of close button box
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        // end of title row
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()

        // Remembered action built from both callbacks
        composer.startReplaceableGroup(-2102752161)
        val onSelect = second as () -> Unit
        // Uses the non-short-circuit or, so both callbacks are always checked against their
        // remembered slots.
        val callbacksChanged = composer.changed(onSelect) or composer.changed(onClose)
        var combinedAction = composer.rememberedValue()
        // The combined action is rebuilt only when either callback changed or the slot is still
        // empty. Otherwise the same instance is reused, giving ItemList a stable value across
        // recompositions.
        if (callbacksChanged || combinedAction == Composer.Empty) {
            combinedAction = ActionLambda(onSelect, 16, onClose)
            composer.updateRememberedValue(combinedAction)
        }
        composer.endReplaceableGroup()
        // Column weight 1 lets the list fill the height left below the title row.
        val listModifier = with(ColumnScopeInstance) { Modifier.weight(1.0f) }.fillMaxWidth(1.0f)
        val viewModel = fourth as RecordingsViewModel
        ItemList(first as ItemListState, combinedAction as () -> Unit, listModifier, viewModel, composer, 4104)
        // end of column
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }

    // ── Channel row button ──────────────────────────────────────────────────
    private fun channelButton(composer: Composer, changed: Int) {
        // Same skip rule as sourceButton, using the 0xb mask.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val firstState = third as MutableState<*>
        val secondState = fourth as MutableState<*>
        val viewModel = first as RecordingsViewModel
        val channel = second as ChannelEntityRow
        // Passes a constant false where sourceButton passes its not-blank check. EventAction
        // captures the view model, channel row and both states.
        J.L_2.j(
            EventAction(viewModel, channel, firstState, secondState, 8), null, false, null, null, null, null,
            null, null, Palette.buttonContent, composer, 805306368, 510,
        )
    }
}
