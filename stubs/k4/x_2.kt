// Stands in for an R8-merged class under a lost name (the one that app.subtitle.x_2 names too): `N` Compose's
// stringResource(id) in its compiled form, `M` its stringResource(id, formatArgs); `e` the app's title text (text, modifier) in its compiled form (changed,
// defaults, composer, modifier, text), drawn as the recordings screen draws its title.
package k4

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.compose.composed
import app.ui2.AppColors

object x_2 {
    @JvmStatic
    fun N(composer: Composer, id: Int): String = composed(composer) { androidx.compose.ui.res.stringResource(id) }

    @JvmStatic
    fun M(id: Int, formatArgs: Array<Any>, composer: Composer): String =
        composed(composer) { androidx.compose.ui.res.stringResource(id, *formatArgs) }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun e(changed: Int, defaults: Int, composer: Composer, modifier: Modifier?, text: String) = composed(composer) {
        Text(text, modifier ?: Modifier, color = AppColors.textPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
    }
}
