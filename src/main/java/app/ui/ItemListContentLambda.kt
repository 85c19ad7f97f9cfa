/*
 * Four-argument composable item lambda whose switchId selects one of six renderings. The items,
 * selected and callback fields change type with that choice. With id 2 it ignores scope and
 * position, builds a GuideViewModel from the repository held in items and shows GuideHostRoute.
 * Every other id treats items as a list and reads the element at position. It then works out dirty
 * flags so it can skip redrawing, and draws a chip, an option row or a program row. Each click
 * handler is cached in the composition and rebuilt only when the values it depends on change.
 */
package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import components.SelectableChip
import components.createViewModel
import components.selectionBackground
import config.ConfigLabelLambda
import config.ConfigOption
import config.ConfigSelectLambda
import data.Program
import factories.ViewModelFactory
import filters.FilterItem
import handlers.RowClickLambda
import host.ScreenHost
import kotlin.jvm.internal.Lambda
import app.actions.StateSetterLambda
import app.ui.ListItemAccessor
import app.timer.OptionsNavigation
import app.player.OptionRow
import programs.ProgramSet
import repository.AppRepository
import routes.GuideHostRoute
import theme.Palette
import app.auth.GuideViewModel
import widgets.ProgramRow
import F0.v
import F0.y
import J.h
import J.k

/**
 * The fields are untyped and are cast per branch, so a value of the wrong type for the chosen
 * switchId fails with ClassCastException at its cast.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(InternalComposeApi::class)
internal class ItemListContentLambda(
    val items: Any?,
    val selected: Any?,
    val callback: Any?,
    val switchId: Int
) : Lambda<Unit>(4), Function4<Any?, Any?, Composer, Int, Unit> {

    /**
     * The scope is used only for change tracking, while position must be a Number whose int value
     * is a valid index into the list.
     */
    override operator fun invoke(scope: Any?, position: Any?, composer: Composer, changed: Int) {
        // This branch returns before the change check below, so it runs its full body on every
        // call and is never skipped.
        if (switchId == 2) {
            // Navigation destination: builds the view model and shows the route
            val factory = ViewModelFactory(ViewModelCreatorLambda(items as AppRepository, 2))
            composer.startReplaceableGroup(1729797275)
            // A null result from this lookup stops composition with IllegalStateException.
            val owner = u1.b_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            // Owners that supply their own default creation extras pass them on, and any other
            // owner gets CreationExtras.Empty.
            val extras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
            // The view model is created inside the replaceable group opened above, and that group
            // is closed before the route is drawn.
            val viewModel = createViewModel(GuideViewModel::class, owner, factory, extras, composer)
            composer.endReplaceableGroup()
            // The route receives the view model, the wrapped callback, the repository, and
            // selected, which must be a ScreenHost.
            GuideHostRoute(
                viewModel as GuideViewModel,
                P2.p_2(callback as P2.D_2, 2),
                items,
                selected as ScreenHost,
                composer,
                4616
            )
            return
        }

        val index = (position as Number).toInt()
        var dirty = changed
        // Flag slots are filled only when the caller left them zero. A changed scope puts 4 in the
        // low slot and an unchanged one puts 2; the index slot gets 32 when changed or 16 when
        // not. For example, changed 0 with nothing different gives dirty 18.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Nothing to redraw when neither the scope nor the index changed
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Each remaining branch reads the element at index, and an index outside the list throws.
        val list = items as List<Any?>
        when (switchId) {
            0 -> {
                val item = list[index] as ListItemAccessor
                composer.startReplaceableGroup(1379476156)
                // Selection compares references, so an equal but distinct object is not shown as
                // selected.
                val isSelected = item === selected
                val modifier = androidx.compose.foundation.layout.a_2.n(Modifier)
                val padding = PaddingValues(14.dp, 4.dp, 14.dp, 4.dp)
                composer.startReplaceableGroup(321595598)
                val onSelect = callback as (Any?) -> Unit
                val invalid = composer.changed(onSelect) or composer.changed(item)
                // Composer.Empty means nothing is stored yet. After the first build, the stored
                // StateSetterLambda is reused until either the callback or the item changes.
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = StateSetterLambda(onSelect, 2, item)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceableGroup()
                // The chip is 36.dp tall and gets its label from the ChipLabelLambda for this
                // item.
                SelectableChip(
                    isSelected, onClick as () -> Unit, modifier, null, null, 36.dp, padding, null, null, false,
                    T.f.b(composer, -1157503529, ChipLabelLambda(0, item)), composer, 1769856, 6, 920
                )
                composer.endReplaceableGroup()
            }

            1 -> {
                val item = list[index] as FilterItem
                composer.startReplaceableGroup(366267210)
                val isSelected = item === selected
                val modifier = androidx.compose.foundation.layout.a_2.n(Modifier)
                val padding = PaddingValues(14.dp, 4.dp, 14.dp, 4.dp)
                composer.startReplaceableGroup(1951479313)
                val onSelect = callback as (Any?) -> Unit
                val invalid = composer.changed(onSelect) or composer.changed(item)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    // Here the callback is also cast to SelectionHandler, so it must implement
                    // that type as well as being a one-argument function.
                    onClick = StateSetterLambda(onSelect as SelectionHandler, 11, item)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceableGroup()
                SelectableChip(
                    isSelected, onClick as () -> Unit, modifier, null, null, 36.dp, padding, null, null, false,
                    T.f.b(composer, 669974535, ChipLabelLambda(2, item)), composer, 1769856, 6, 920
                )
                composer.endReplaceableGroup()
            }

            3 -> {
                val item = list[index] as OptionRow
                composer.startReplaceableGroup(1158198307)
                // A row counts as selected when its position equals the navigation row, not by
                // comparing items.
                val isSelected = index == (selected as OptionsNavigation).row
                val verticalAlignment = X.c_2.D
                val horizontalArrangement = w.h_2.e
                val rowModifier = selectionBackground(
                    androidx.compose.foundation.layout.d_2.f(Modifier, 1.0f),
                    isSelected
                )
                composer.startReplaceableGroup(453011530)
                val onOptionClick = callback as (Any?) -> Unit
                val callbackChanged = composer.changed(onOptionClick)
                // The handler is rebuilt when the index slot reads 32 (changed), or when the slot
                // is 0 and composer.changed(index) reports a change, or when the callback changed.
                // With slot 16, 16 xor 48 is 32, which is not above 32, so only the callback can
                // trigger a rebuild.
                val invalid = ((((dirty and 0x70) xor 0x30) > 32 && composer.changed(index)) ||
                    (dirty and 0x30) == 32) or callbackChanged
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = IndexClickLambda(index, 2, onOptionClick)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceableGroup()
                val clickableModifier = androidx.compose.foundation.a_2.e(rowModifier, false, onClick as () -> Unit, 7)
                val horizontalPadding = 12.dp
                val paddedModifier =
                    androidx.compose.foundation.layout.a_2.j(clickableModifier, horizontalPadding, 10.dp)

                // Row holding the title and the optional value
                composer.startReplaceableGroup(693286680)
                val measurePolicy = w.W_2.a(horizontalArrangement, verticalAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val nodeFactory = s0.i_2.b
                val materializer = q0.W_2.i(paddedModifier)
                if (composer.applier !is Applier<*>) {
                    L.r_2.J()
                }
                composer.startReusableNode()
                // On first insertion a new layout node is created; on recomposition the existing
                // node is reused.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                L.r_2.X(composer, s0.i_2.e, measurePolicy)
                L.r_2.X(composer, s0.i_2.d, localMap)
                val setCompositeKeyHash = s0.i_2.f
                // The key hash is written only while inserting or when it differs from the
                // remembered value.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    kotlin.jvm.internal.k_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                kotlin.jvm.internal.k_2.z(0, materializer, L.D0_2(composer), composer, 2058660585)

                val title = item.title
                // The title and value switch to the selected text colour together, based on the
                // same isSelected flag.
                val titleColor = if (isSelected) Palette.selectedText else Palette.titleText
                val typographyLocal = J.a2_2.a
                val titleStyle = (composer.consume(typographyLocal) as J.Z1_2).h
                J.Y1_2.b(
                    title, null, titleColor, 0L, null, if (isSelected) F0.k_2.y else F0.k_2.v, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65498
                )
                composer.startReplaceableGroup(520636470)
                // An empty value leaves the title alone in the row.
                if (item.value.isNotEmpty()) {
                    val valueColor = if (isSelected) Palette.selectedText else Palette.subtitleText
                    val valueStyle = (composer.consume(typographyLocal) as J.Z1_2).k
                    val valueModifier = androidx.compose.foundation.layout.a_2.m(
                        Modifier, horizontalPadding, 0.dp, 0.dp, 0.dp, 14
                    )
                    J.Y1_2.b(
                        item.value, valueModifier, valueColor, 0L, null, null, null, 0L, null, null,
                        0L, 2, false, 1, 0, null, valueStyle, composer, 48, 3120, 55288
                    )
                }
                kotlin.jvm.internal.k_2.B(composer, false, false, true, false)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }

            4 -> {
                val program = list[index] as Program
                composer.startReplaceableGroup(1029433735)
                val id = program.id
                // A program is marked when the set contains its id.
                val isMarked = (selected as ProgramSet).contains(id)
                composer.startReplaceableGroup(310304373)
                // Only a change in the program rebuilds the handler; otherwise the callback
                // captured at the first build is kept.
                val invalid = composer.changed(program)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = RowClickLambda(program, 17, callback as L.b0_2<*>)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceableGroup()
                ProgramRow(program, isMarked, onClick as () -> Unit, composer, 0)
                composer.endReplaceableGroup()
            }

            else -> {
                val option = list[index] as ConfigOption
                composer.startReplaceableGroup(-1703574043)
                // As with the other chips, selection compares references.
                val isSelected = option === selected
                composer.startReplaceableGroup(-609140609)
                val state = callback as L.b0_2<*>
                // The handler is rebuilt when either the state holder or the option changes.
                val invalid = composer.changed(state) or composer.changed(option)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = ConfigSelectLambda(option, state, 1)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceableGroup()
                val modifier = androidx.compose.foundation.layout.a_2.n(Modifier)
                // This chip is taller than the others, at 44.dp with 6.dp vertical padding.
                SelectableChip(
                    isSelected, onClick as () -> Unit, modifier, null, null, 44.dp,
                    PaddingValues(14.dp, 6.dp, 14.dp, 6.dp), null, null, false,
                    T.f.b(composer, 1925954153, ConfigLabelLambda(option, 1)), composer, 1769856, 6, 920
                )
                composer.endReplaceableGroup()
            }
        }
    }
}
