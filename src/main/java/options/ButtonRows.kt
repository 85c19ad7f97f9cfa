// The control bar's OK/Cancel row and close button (app.player.PlayerDialogs) in compiled form (action, composer,
// changed), as DelegatingComposableLambda restarts them (ids 4 and 5).
package options

import androidx.compose.runtime.Composer
import app.actions.StateSetterLambda
import app.player.PlayerDialogs
import app.ui.composeWith

fun showButtonRow(onConfirm: StateSetterLambda, composer: Composer, changed: Int) =
    composeWith(composer) { PlayerDialogs.showButtonRow(onConfirm) }

fun showCloseButton(onClick: () -> Unit, composer: Composer, changed: Int) =
    composeWith(composer) { PlayerDialogs.showCloseButton1(onClick) }
