// Stands in for foundation's internal TextFieldSelectionHandle (merged under a lost name), called by ScaledContentLambda's restart branch 2.
package a

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.style.ResolvedTextDirection

object a_2 {
    fun d(isStartHandle: Boolean, direction: ResolvedTextDirection, manager: F.H, composer: Composer, changed: Int) {}
}
