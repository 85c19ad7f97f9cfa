// A one-callback button in compiled form (onClick, composer, changed), as DelegatingComposableLambda restarts it (any
// id past 5). What it shows no line tells: the app's icon button with a plain placeholder icon of its own.
package controls

import androidx.compose.material.icons.placeholderIcon
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import app.components.AppIconButton
import app.ui.composeWith

private val secondaryActionIcon by lazy { placeholderIcon("controls.SecondaryActionButton") }

fun SecondaryActionButton(onClick: () -> Unit, composer: Composer, changed: Int) =
    composeWith(composer) { AppIconButton(onClick) { Icon(secondaryActionIcon, null) } }
