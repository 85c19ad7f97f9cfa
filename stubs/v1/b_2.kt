@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

// Lifecycle's internal DefaultViewModelProviderFactory under a lost holder name (`a`).
package v1

import androidx.lifecycle.ViewModelProvider

object b_2 {
    @JvmField
    val a: ViewModelProvider.Factory = androidx.lifecycle.viewmodel.internal.DefaultViewModelProviderFactory
}
