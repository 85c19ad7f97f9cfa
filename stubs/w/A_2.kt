// Stands in for a composed modifier of foundation's layout package under a lost name (R8 merged its lambdas;
// kind 11 with 3 is not identified further): taken as the system bars' padding, the composed window-insets
// modifier of that package, which the columns of whole screens take.
package w

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

private val systemBars: @Composable () -> WindowInsets = { WindowInsets.systemBars }

class A_2(val arg: Int, val kind: Int) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        @Suppress("UNCHECKED_CAST")
        val insets = (systemBars as (Composer, Int) -> WindowInsets)(composer, 0)
        return modifier.windowInsetsPadding(insets)
    }
}
