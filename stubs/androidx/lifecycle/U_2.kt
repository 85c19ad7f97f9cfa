// Stands in for ViewModelProvider.Factory under its lost name, with its three create forms under theirs: `a(modelClass)`,
// `c(modelClass, extras)`, `b(kClass, extras)` (a ClassReference, kotlin.jvm.internal's KClass); the library's
// create calls reach them.
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.ClassReference
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
interface U_2 : ViewModelProvider.Factory {
    fun a(modelClass: Class<*>): S_2

    fun c(modelClass: Class<*>, extras: CreationExtras): S_2

    fun b(modelClass: ClassReference, extras: CreationExtras): S_2

    override fun <T : ViewModel> create(modelClass: Class<T>): T = a(modelClass) as T

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = c(modelClass, extras) as T

    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
        b(modelClass as? ClassReference ?: ClassReference(modelClass.java), extras) as T
}

/** Stands in for lifecycle's SavedStateHandlesVM under its lost name: the saved state handles by key. */
class N_2 : S_2() {
    val handles = mutableMapOf<String, SavedStateHandle>()
}

/** OnRequeryFactory and HasDefaultViewModelProviderFactory under their lost names. */
typealias V_2 = ViewModelProvider.OnRequeryFactory

typealias j_2 = HasDefaultViewModelProviderFactory
