// Lifecycle's ViewModelProvider.VIEW_MODEL_KEY under a lost holder name (`a`).
package v1

import androidx.lifecycle.ViewModelProvider

object d_2 {
    @JvmField
    val a = ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY
}
