/*
 * Renders one entry of a lazy list or grid in one of three layouts: radio rows with a select and a
 * secondary action, season chips, or series tiles. Each public constructor fixes kind and stores
 * its arguments in the shared untyped fields, and invoke casts them back according to kind, so
 * what a field means depends on which constructor built the object. Every branch first works out
 * from the changed bits and the composer whether the item can be skipped. Otherwise it opens a
 * replaceable group, builds or reuses its remembered click callbacks, and hands the row data to
 * the item composable.
 */
package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.auth2.SeasonInfo
import app.auth2.SeriesSummary
import app.base.SelectAction
import app.keypad.DataSource
import app.rows.RadioRowItem
import app.subtitle.ItemText
import app.subtitle.StringResources

/**
 * kind selects the branch in invoke: 0 for radio rows, 1 for seasons, and any other value for the
 * series grid. The casts in invoke only succeed because each constructor pairs its kind with
 * arguments of the matching types.
 */
class ItemListLambda private constructor(
    val kind: Int,
    val items: List<*>,
    val query: Any?,
    val selection: Any?,
    val content: Any?,
    val handler: Any?,
) : Function4<Any, Int, Composer, Int, Unit> {

    /**
     * Season list: selectedSeason goes to selection and state to content. The two strings go to
     * query and handler, and kind 1 passes them on to SeasonLabelContent.
     */
    constructor(
        items: ArrayList<*>,
        selectedSeason: SeasonInfo?,
        state: MutableState<*>,
        query: String?,
        handler: String?,
    ) : this(1, items, query, selectedSeason, state, handler)

    /**
     * Radio list: query holds the current station id, selection the marked ids, content the select
     * handler and handler the secondary action.
     */
    constructor(
        items: List<*>,
        query: String?,
        selection: Set<*>,
        onSelect: RowSelectionHandler,
        onAction: ActionHandler,
    ) : this(0, items, query, selection, onSelect, onAction)

    /**
     * Series grid: filter is stored in query, onOpen in content and the optional onSecondary in
     * handler. A null handler means the tiles get no long-click callback.
     */
    constructor(
        items: List<*>,
        filter: DataSource?,
        onOpen: SeriesClickHandler,
        selection: Set<*>,
        onSecondary: Function1<*, *>?,
    ) : this(2, items, filter, selection, onOpen, onSecondary)

    /**
     * scope is the lazy item or grid scope, index is the position in items, and changed carries
     * the change bits for scope and index.
     */
    override fun invoke(scope: Any, index: Int, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val itemScope = scope as LazyItemScope
                // Slot for scope (mask 0xe): if the caller left it undecided, ask the composer and
                // record 4 for changed or 2 for unchanged.
                val dirty = if ((changed and 0xe) == 0) {
                    (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                // The index slot (mask 0x70) is handled the same way, with 32 for changed and 16
                // for unchanged.
                val fullDirty = if ((changed and 0x70) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty
                // 146 is 2 + 16 + 128, the unchanged code in each of the three slots that 0x2db
                // covers, with the low force bit clear. The whole item is skipped only in that
                // case, and only while the composer allows skipping.
                if ((fullDirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Every element of items must be a RadioRow here; any other type throws
                    // ClassCastException.
                    val item = items[index] as RadioRow
                    composer.startReplaceableGroup(877348650)
                    // The comparison uses ==, so a null query can match only a null station id.
                    val isSelected = item.station.id == query as String?
                    val stationId = item.station.id
                    val isMarked = (selection as Set<*>).contains(stationId)
                    composer.startReplaceableGroup(-248788833)
                    val onSelect = content as Function1<*, *>
                    val selectChanged = composer.changed(onSelect) or composer.changed(item)
                    // The click callback is rebuilt only when the handler or the row changed, or
                    // when nothing is stored yet, so recompositions reuse the same instance.
                    var remembered = composer.rememberedValue()
                    if (selectChanged || remembered === Composer.Empty) {
                        remembered = RowClickAction(onSelect as RowSelectionHandler, item, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-248787609)
                    val onAction = handler as Function1<*, *>
                    val actionChanged = composer.changed(onAction) or composer.changed(item)
                    var rememberedAction = composer.rememberedValue()
                    if (actionChanged || rememberedAction === Composer.Empty) {
                        // The secondary action follows the same pattern with its own group, and
                        // passes 1 where the click callback passed 0.
                        rememberedAction = RowClickAction(onAction as ActionHandler, item, 1)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val onLongClick = rememberedAction as () -> Unit
                    composer.endReplaceableGroup()
                    RadioRowItem(item, isSelected, isMarked, onClick, onLongClick, composer, 0)
                    composer.endReplaceableGroup()
                }
            }

            1 -> {
                val itemScope = scope as LazyItemScope
                val dirty = if ((changed and 0xe) == 0) {
                    (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                val fullDirty = if ((changed and 0x70) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty
                if ((fullDirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Here items must hold SeasonInfo values.
                    val item = items[index] as SeasonInfo
                    composer.startReplaceableGroup(-1968811904)
                    val selectedSeason = selection as SeasonInfo?
                    val isSelected = selectedSeason != null && item.season == selectedSeason.season
                    // Unlike the other branches, this click action is created anew on every pass
                    // instead of being remembered.
                    val onClick = SelectAction(item, 13, content as MutableState<*>)
                    val modifier = androidx.compose.foundation.layout.a_2.n(Modifier)
                    // The padding is 14 dp on the left and right and 6 dp on the top and bottom.
                    val horizontalPadding = 14.dp
                    val verticalPadding = 6.dp
                    StringResources.selectableItem(
                        isSelected, onClick, modifier, null, null, 44,
                        PaddingValues(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding),
                        null, null, false,
                        T.f.b(composer, -1383779629, SeasonLabelContent(item, query as String?, handler as String?)),
                        composer, 1769856, 6, 920,
                    )
                    composer.endReplaceableGroup()
                }
            }

            else -> {
                val gridScope = scope as LazyGridItemScope
                val dirty = if ((changed and 0xe) == 0) {
                    (if (composer.changed(gridScope)) 4 else 2) or changed
                } else {
                    changed
                }
                val fullDirty = if ((changed and 0x70) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty
                if ((fullDirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Here items must hold SeriesSummary values.
                    val item = items[index] as SeriesSummary
                    composer.startReplaceableGroup(-2105814623)
                    val onOpen = content as Function1<*, *>
                    val categoryMatch = query as DataSource?
                    if (categoryMatch != null && categoryMatch.matches(item.category)) {
                        // Each branch opens its own group with a distinct key, so switching an
                        // item between branches replaces its slots instead of reusing them.
                        composer.startReplaceableGroup(-2105779377)
                        composer.startReplaceableGroup(-2146136729)
                        val openChanged = composer.changed(onOpen) or composer.changed(item)
                        var remembered = composer.rememberedValue()
                        if (openChanged || remembered === Composer.Empty) {
                            remembered = SeriesAction(onOpen as SeriesClickHandler, item, 0)
                            composer.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composer.endReplaceableGroup()
                        android.support.v4.media.session.b_2.g(onClick, composer, 0)
                    } else {
                        composer.startReplaceableGroup(-2105672396)
                        val displayName = item.name
                        val subtitle = ItemText.subtitle(item)
                        composer.startReplaceableGroup(-2146130969)
                        val openChanged = composer.changed(onOpen) or composer.changed(item)
                        var remembered = composer.rememberedValue()
                        if (openChanged || remembered === Composer.Empty) {
                            remembered = SeriesAction(onOpen as SeriesClickHandler, item, 1)
                            composer.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composer.endReplaceableGroup()
                        // The mark shows whether selection holds this series id, and it is rebuilt
                        // on every pass.
                        val mark = SelectionMark((selection as Set<*>).contains(item.seriesId), 14)
                        // This group opens whether or not a handler exists, and the nested group
                        // for the long-click callback opens only when one does.
                        composer.startReplaceableGroup(-2146126577)
                        val options = handler as Function1<*, *>?
                        val onLongClick: (() -> Unit)?
                        if (options == null) {
                            onLongClick = null
                        } else {
                            composer.startReplaceableGroup(1532420321)
                            val optionsChanged = composer.changed(options) or composer.changed(item)
                            var rememberedOptions = composer.rememberedValue()
                            if (optionsChanged || rememberedOptions === Composer.Empty) {
                                // The long-click callback is remembered like the click callback
                                // and passes 2 as its tag.
                                rememberedOptions = SeriesAction(options, item, 2)
                                composer.updateRememberedValue(rememberedOptions)
                            }
                            onLongClick = rememberedOptions as () -> Unit
                            composer.endReplaceableGroup()
                        }
                        composer.endReplaceableGroup()
                        android.support.v4.media.session.b_2.i(displayName, subtitle, onClick, mark, onLongClick, composer, 0, 0)
                    }
                    // These two calls close the branch group and then the item group opened before
                    // the filter check.
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
        }
    }
}
