// The lost name of lifecycle-viewmodel-compose's LocalViewModelStoreOwner.current, in its compiled-call shape.
package owners

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.compose.composed

object LocalStoreOwner {
    fun current(composer: Composer): ViewModelStoreOwner? = composed(composer) { LocalViewModelStoreOwner.current }
}
