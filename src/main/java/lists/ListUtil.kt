// A one-callback button in compiled form (onClick, composer, changed), as DelegatingComposableLambda restarts it (id 2).
// What it shows no line tells: the app's icon button with a plain placeholder icon of its own.
package lists

import androidx.compose.material.icons.placeholderIcon
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import app.components.AppIconButton
import app.ui.composeWith

object ListUtil {
    private val actionIcon by lazy { placeholderIcon("lists.ListUtil.ActionButton") }

    fun ActionButton(onClick: () -> Unit, composer: Composer, changed: Int) =
        composeWith(composer) { AppIconButton(onClick) { Icon(actionIcon, null) } }
}
