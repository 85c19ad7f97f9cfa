package app.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.keypad.FocusContext
import app.ui.ClickAction
import app.ui.ValueChangeAction
import app.ui.composeWith
import eu.talmevio.iptv.R

/** The settings entry that ContentLambda3's kind 1 hands to [SettingsUiKt.SettingsMenu]; its renderer draws it. */
class SettingsItem

/**
 * ContentLambda3's kind 1, in the compiled form it restarts (written from that call): a menu under [title] that
 * shows [item] as [onRender] draws it (item, composer, changed), with cancel and confirm buttons.
 */
object SettingsUiKt {
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    fun SettingsMenu(
        item: SettingsItem, onSelect: ValueChangeAction, onConfirm: ClickAction, onCancel: ClickAction, modifier: Modifier,
        focusContext: FocusContext, selectedKeys: Set<*>, onRender: Function3<*, *, *, *>, onAction: Function1<*, *>,
        title: String, composer: Composer, changed: Int,
    ) = composeWith(composer) {
        Column(modifier.padding(12.dp)) {
            Text(title)
            (onRender as (SettingsItem, Composer, Int) -> Unit)(item, currentComposer, 0)
            Row {
                TextButton(onCancel) { Text(stringResource(R.string.cancel)) }
                TextButton(onConfirm) { Text(stringResource(android.R.string.ok)) }
            }
        }
    }
}
