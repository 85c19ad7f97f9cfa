// core's ViewCompat.getAutofillId under a lost name.
package compat

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.autofill.AutofillIdCompat

object ViewCompatHelper {
    fun autofillIdOf(view: View): AutofillIdCompat? = ViewCompat.getAutofillId(view)
}
