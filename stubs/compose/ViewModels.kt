// The lost name of lifecycle-viewmodel-compose's viewModel(modelClass, owner, key, factory, extras), in its compiled-call
// shape (the composer last).
package compose

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.composed
import kotlin.reflect.KClass

object ViewModels {
    fun <T : ViewModel> get(modelClass: KClass<T>, owner: ViewModelStoreOwner, key: String?, extras: CreationExtras, composer: Composer): T =
        composed(composer) { viewModel(modelClass, owner, key, null, extras) }
}
