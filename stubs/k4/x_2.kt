// Stands in for an R8-merged class under a lost name (the one that app.subtitle.x_2 names too): `N` Compose's
// stringResource(id) in its compiled form, `M` its stringResource(id, formatArgs); `e` the app's title text (text, modifier) in its compiled form (changed,
// defaults, composer, modifier, text), drawn as the recordings screen draws its title; `o` the player's view model
// (app.player.PlayerViewModel, viewModel()) and `J` whether the device is a television (isTvDevice), as HomeScreen calls them;
// `i` the app's option button (app.subtitle.x_2.i, StringResources.SelectableCard) in its compiled form, as SectionScreenLambda calls it.
package k4

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.composed
import app.player.PlayerViewModel
import app.ui.common.isTvDevice
import app.ui2.AppColors

object x_2 {
    @JvmStatic
    fun o(composer: Composer): PlayerViewModel = composed(composer) { viewModel<PlayerViewModel>() }

    @JvmStatic
    fun J(composer: Composer): Boolean = composed(composer) { isTvDevice() }

    @JvmStatic
    fun i(
        selected: Boolean, onClick: () -> Unit, modifier: Modifier?, focusRequester: FocusRequester?, interaction: Any?, minHeight: Float,
        contentPadding: Any?, colors: Any?, shape: Any?, enabled: Boolean, content: ComposableLambda, composer: Composer, changed: Int,
        changed1: Int, defaults: Int,
    ) = app.subtitle.x_2.i(
        selected, onClick, modifier, focusRequester, interaction, minHeight, contentPadding as androidx.compose.foundation.layout.PaddingValues?,
        colors, shape, enabled, content, composer, changed, changed1, defaults,
    )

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
