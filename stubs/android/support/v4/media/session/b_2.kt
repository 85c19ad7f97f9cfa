// An R8 merge target under a lost name that holds, among library members, app composables; here `a`,
// the detail panel's container of its buttons (a row, from its call in ComposeUiHelpers' DetailPanel).
package android.support.v4.media.session

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

abstract class b_2 {
    companion object {
        @JvmStatic
        @Composable
        fun a(modifier: Modifier, content: @Composable () -> Unit) {
            Row(modifier, Arrangement.spacedBy(8.dp), Alignment.CenterVertically) { content() }
        }
    }
}
