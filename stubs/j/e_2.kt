// Stands in for foundation's ScrollKt under a lost name: `r` Modifier.verticalScroll(state) with its defaults.
package j

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier

object e_2 {
    @JvmStatic
    fun r(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)
}
