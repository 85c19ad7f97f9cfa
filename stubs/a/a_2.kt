// Stands in for foundation's internal TextFieldSelectionHandle (merged under a lost name), called by ScaledContentLambda's restart branch 2,
// and Guava's package-private MathPreconditions.checkNonNegative (`g`), called by MediaUtils' copy of LongMath.gcd.
package a

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.style.ResolvedTextDirection

object a_2 {
    fun d(isStartHandle: Boolean, direction: ResolvedTextDirection, manager: F.H, composer: Composer, changed: Int) {}

    fun g(role: String, x: Long): Long {
        require(x >= 0) { "$role ($x) must be >= 0" }
        return x
    }
}
