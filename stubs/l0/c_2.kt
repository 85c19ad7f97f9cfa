// Stands in for a library composable under a lost name (not identified); only ScaledContentLambda's restart branch 3 calls it;
// `k` is KeyEventType's equality of two values (R8 merged it here).
package l0

import androidx.compose.runtime.Composer

object c_2 {
    fun f(item: Y3.R0_2, flag: Boolean, action: () -> Unit, composer: Composer, changed: Int) {}

    fun k(first: Int, second: Int): Boolean = first == second
}
