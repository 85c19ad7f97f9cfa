// Stands in for Compose's Composer.Companion under a lost name: `a` is Composer.Empty, the remembered slot's empty value.
package L

import androidx.compose.runtime.Composer

object l_2 {
    @JvmField
    val a: Any = Composer.Empty
}
