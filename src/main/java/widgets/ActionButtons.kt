// Two one-callback buttons in compiled form (onClick, composer, changed), as DelegatingComposableLambda restarts them
// (ids 0 and 1). What they show no line tells: each is the app's icon button with a plain placeholder icon of its own.
package widgets

import androidx.compose.material.icons.placeholderIcon
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import app.components.AppIconButton
import app.ui.composeWith

private val itemActionIcon by lazy { placeholderIcon("widgets.ItemActionButton") }
private val languageSelectIcon by lazy { placeholderIcon("widgets.LanguageSelectButton") }

fun ItemActionButton(onClick: () -> Unit, composer: Composer, changed: Int) =
    composeWith(composer) { AppIconButton(onClick) { Icon(itemActionIcon, null) } }

fun LanguageSelectButton(onClick: () -> Unit, composer: Composer, changed: Int) =
    composeWith(composer) { AppIconButton(onClick) { Icon(languageSelectIcon, null) } }
