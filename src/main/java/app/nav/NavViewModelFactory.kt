/*
 * Kind 0 creates NavControllerViewModel. Kind 1 yields a value only through c(), which returns
 * N_2(). Other kinds defer to DefaultViewModels.createViewModel.
 */
package app.nav

import androidx.lifecycle.N_2
import androidx.lifecycle.S_2
import androidx.lifecycle.U_2
import app.extras.ExtrasHolder
import app.text.StringFormat
import app.ui.util.DefaultViewModels
import kotlin.jvm.internal.ClassReference as e_2

// Several factories share this class; [kind] picks the one that runs.
open class NavViewModelFactory(
    val kind: Int,
) : U_2 {
    override fun c(modelClass: Class<*>, extras: ExtrasHolder): S_2 = when (kind) {
        // Kinds other than 1 ignore extras and reuse the class-only path.
        0 -> a(modelClass)
        1 -> N_2()
        else -> a(modelClass)
    }

    override fun a(modelClass: Class<*>): S_2 = when (kind) {
        0 -> NavControllerViewModel()
        // Kind 1 refuses the class-only path, so its value comes only from c().
        1 -> throw UnsupportedOperationException(
            "`Factory.create(String, CreationExtras)` is not implemented. You may need to override" +
                " the method and provide a custom implementation. Note that using" +
                " `Factory.create(String)` is not supported and considered an error.",
        )
        else -> DefaultViewModels.createViewModel(modelClass)
    }

    /**
     * Kinds 0 and 1 go through StringFormat.createDefault with this factory. Other kinds unwrap
     * the class reference with .java and pass extras on to c().
     */
    final override fun b(modelClass: e_2, extras: ExtrasHolder): S_2 = when (kind) {
        0 -> StringFormat.createDefault(this, modelClass, extras)
        1 -> StringFormat.createDefault(this, modelClass, extras)
        else -> c(modelClass.java, extras)
    }

    companion object {
        /**
         * It is nullable and starts null, so readers must check it.
         */
        @JvmField
        var sharedInstance: NavViewModelFactory? = null
    }
}
