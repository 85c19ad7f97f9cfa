package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.subtitle.FocusButton
import app.ui.composeWith
import app.ui2.AppColors
import kotlin.reflect.KClass

/*
 * The chip, selection background and view model lookup of the list rows and the setup route
 * (app.ui.ItemListContentLambda), in the compiled form it calls them: the chip is the app's
 * FocusButton at the given height and padding, its label a composable lambda of the composer.
 */

@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun SelectableChip(
    selected: Boolean, onClick: () -> Unit, modifier: Modifier, leadingIcon: Any?, trailingIcon: Any?, height: Dp,
    padding: PaddingValues, shape: Any?, colors: Any?, enabled: Boolean, label: Any, composer: Composer,
    changed: Int, changed1: Int, defaults: Int,
) {
    composeWith(composer) {
        FocusButton(selected, onClick, modifier, height, padding) { (label as (Composer, Int) -> Unit)(currentComposer, 0) }
    }
}

/** A selected row's background: the selection colour behind it; an unselected row is left as it is. */
fun selectionBackground(modifier: Modifier, selected: Boolean): Modifier =
    if (selected) modifier.background(AppColors.primaryContainer) else modifier.background(Color.Transparent)

/** The owner's view model of [modelClass], made by [factory] with [extras] on first use. */
@Suppress("UNUSED_PARAMETER")
fun <T : ViewModel> createViewModel(
    modelClass: KClass<T>, owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, extras: CreationExtras, composer: Composer,
): T = ViewModelProvider.create(owner.viewModelStore, factory, extras)[modelClass]
