@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.nav

import androidx.lifecycle.SavedStateHandlesVM
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.internal.JvmViewModelProviders
import kotlin.reflect.KClass

// Several factories share this class; [kind] picks the one that runs.
open class NavViewModelFactory(
    val kind: Int,
) : ViewModelProvider.Factory {
    /**
     * Kind 0 ignores extras and builds through a.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = when (kind) {
        0 -> create(modelClass)
        1 -> SavedStateHandlesVM() as T
        else -> create(modelClass)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        0 -> NavControllerViewModel() as T
        // Kind 1 only works through c with extras, which returns N_2; calling a without extras
        // always throws.
        1 -> throw UnsupportedOperationException(
            "`Factory.create(String, CreationExtras)` is not implemented. You may need to override" +
                " the method and provide a custom implementation. Note that using" +
                " `Factory.create(String)` is not supported and considered an error.",
        )
        else -> JvmViewModelProviders.createViewModel(modelClass)
    }

    /**
     * Kinds 0 and 1 delegate to StringFormat.createDefault; other kinds unwrap the class to its
     * Java form and go through c.
     */
    final override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T = when (kind) {
        0 -> super.create(modelClass, extras)
        1 -> super.create(modelClass, extras)
        else -> create(modelClass.java, extras)
    }

    companion object {
        @JvmField
        var sharedInstance: NavViewModelFactory? = null
    }
}
