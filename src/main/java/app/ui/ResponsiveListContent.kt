/*
 * Draws a centered panel over a dimmed backdrop inside BoxWithConstraints. The panel holds a lazy
 * column of groups, then a status hint or a lazy row of entries taking the remaining height, then
 * a footer text. Its size follows the available space within fixed bounds. The Column is written
 * as direct composer calls, so every group and node it starts must be ended in reverse order.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.util.ComposeHelpers as Helpers
import app.ui2.AppColors
import kotlin.jvm.internal.Lambda

/**
 * dataSource scrolls the group column and secondarySource the entry row. groups, columns and
 * itemLayout feed GroupListItems; entries, selectedIndex, sorter, filters and query feed
 * EntryRowItems.
 */
class ResponsiveListContent(
    val dataSource: LazyListState,
    val loading: Boolean,
    val showEmptyHint: Boolean,
    val entries: ArrayList<*>,
    val secondarySource: LazyListState,
    val groups: List<*>,
    val columns: Int,
    val itemLayout: GroupSelectAction,
    val selectedIndex: Int,
    val sorter: EntrySelectAction,
    val filters: Set<*>,
    val query: String
) : Lambda<Any>(3), Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val boxWithConstraintsScope = p1 as BoxWithConstraintsScope
        val composer = p2 as Composer
        val changedBits = (p3 as Number).toInt()
        // Bits 1 to 3 describe the scope. When the caller left them empty, the composer reports 4
        // if the scope changed or 2 if it did not.
        val dirty = if ((changedBits and 0xe) == 0) {
            changedBits or (if (composer.changed(boxWithConstraintsScope)) 4 else 2)
        } else {
            changedBits
        }
        // Skips only when the masked bits equal 18, meaning 2 + 16 set with bits 0, 3 and 6 clear,
        // and the composer allows skipping.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Dimmed backdrop behind the panel
            Spacer(
                Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f), RectangleShape),
                composer,
                6
            )
            // Panel takes 46% of the width and 74% of the height, clamped to fixed bounds
            val width = (boxWithConstraintsScope.maxWidth * 0.46f).coerceIn(260.dp, 520.dp)
            // Example: a maxWidth of 800 dp gives a 368 dp width, while 400 dp gives 184, which is
            // raised to 260. An unbounded height becomes infinity and clamps to 560; a bounded 500
            // dp gives 370.
            val maxHeight = if (boxWithConstraintsScope.constraints.hasBoundedHeight) {
                boxWithConstraintsScope.maxHeight.value
            } else {
                Float.POSITIVE_INFINITY
            }
            val height = Dp(maxHeight * 0.74f).coerceIn(240.dp, 560.dp)
            val panelModifier = with(BoxScopeInstance) { Modifier.align(Alignment.Center) }
                .width(width)
                .height(height)
            // The fill and the border use the same rounded shape, so their outlines match.
            val cornerRadius = AppColors.cornerRadius * 1.6f
            val columnModifier = panelModifier
                .background(AppColors.panel, RoundedCornerShape(cornerRadius))
                .border(1.dp, AppColors.border, RoundedCornerShape(cornerRadius))
                .padding(14.dp)

            // Inlined Column layout
            composer.startReplaceableGroup(-483455358)
            // Children stack from the top and align to the start edge.
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val skippableUpdate = modifierMaterializerOf(columnModifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A fresh composition creates the layout node; a recomposition reuses the existing
            // one.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is stored and pushed to the node only on first insertion or when it
            // differs from the remembered value, so an unchanged hash causes no node update.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            // Applies the panel modifier (size, background, border, padding) after the measure
            // policy and locals are set.
            skippableUpdate.invoke(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)

            val spacing = 8.dp
            val listArrangement = Arrangement.spacedBy(spacing)
            val listModifier = Modifier.fillMaxWidth(1.0f)
            val groupItems = GroupListItems(groups, columns, itemLayout, 0)
            LazyColumn(listModifier, dataSource, null, false, listArrangement, null, null, false, groupItems, composer, 24582, 236)
            Spacer(Modifier.size(spacing), composer, 6)
            // Loading takes priority. Otherwise the error_no_playback hint shows when
            // showEmptyHint is set and entries is empty, the row shows when entries exist, and the
            // action_back hint shows when entries is empty and showEmptyHint is off.
            if (loading) {
                composer.startReplaceableGroup(1883615769)
                Helpers.EmptyHint(stringResource(R.string.action_loading, composer, 0), loadingIcon(), composer, 0)
            } else if (showEmptyHint && entries.isEmpty()) {
                composer.startReplaceableGroup(1883619375)
                Helpers.EmptyHint(stringResource(R.string.error_no_playback, composer, 0), null, composer, 48)
            } else if (!entries.isEmpty()) {
                composer.startReplaceableGroup(-1737100244)
                val rowArrangement = Arrangement.spacedBy(4.dp)
                // The weight gives the row all the column height that the list, spacer and footer
                // leave.
                val rowModifier = with(ColumnScopeInstance) { Modifier.weight(1.0f) }.fillMaxWidth(1.0f)
                val entryItems = EntryRowItems(entries, selectedIndex, sorter, filters, query)
                LazyRow(rowModifier, secondarySource, null, false, rowArrangement, null, null, false, entryItems, composer, 24576, 236)
            } else {
                composer.startReplaceableGroup(1883622315)
                Helpers.EmptyHint(stringResource(R.string.action_back, composer, 0), null, composer, 48)
            }
            // Closes whichever branch group ran. Each branch opens its own key, so switching
            // branches replaces the earlier content instead of reusing it.
            composer.endReplaceableGroup()

            // The footer always appears below the branch content, spaced by the same 8 dp.
            val footerText = stringResource(R.string.common_close, composer, 0)
            val color = AppColors.text
            val footerStyle = (composer.consume(LocalTypography) as Typography).bodySmall
            Text(
                footerText, Modifier.padding(top = spacing), color, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, footerStyle, composer, 432, 0, 65528
            )
            // Closes, in order, the content group, the layout node and the two groups opened
            // before the node; this sequence must mirror the starts.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
        return Unit
    }
}
