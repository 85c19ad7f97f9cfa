/*
 * Compose parts for a player panel dialog: a one-line notice row with an icon, OK and Cancel
 * buttons, and an x icon button. OptionsDialog places them in one row, with the notice taking the
 * spare width. The overloads that take Any? cast their argument and forward to the typed versions,
 * and they fail with an exception when the value has another type.
 */
package app.player

import actions.SecondaryAction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import icons.NoticeIcon
import model.Notice
import theme.SecondaryColor
import ui.PanelButton
import ui.PanelCard

object PlayerDialogs {
    /**
     * Also used as wideLayoutMinWidth, so changing it moves the wide-layout threshold as well.
     */
    val dialogWidth = 480.dp

    /** The narrowest box that holds the control bar's notice, buttons and close in one row (BoxWithConstraintsLambda). */
    val wideLayoutMinWidth = dialogWidth

    /** The notice row, from BoxWithConstraintsLambda's untyped slot (a [Notice]). */
    @Composable
    fun showProgressRow(notice: Any?, modifier: Modifier) = showProgressRow(notice as Notice, modifier)

    /** The OK and Cancel buttons, from BoxWithConstraintsLambda's untyped slot (OK's action). */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun showButtonRow(onConfirm: Any?) = showCloseButton(onConfirm as () -> Unit)

    /** The close button, from BoxWithConstraintsLambda's untyped slot (its action). */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun showCloseButton(onClick: Any?) = showCloseButton1(onClick as () -> Unit)

    @Composable
    fun OptionsDialog(
        notice: Notice,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
        modifier: Modifier = Modifier
    ) =
        PanelCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 8.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Weight 1f gives the notice all the width the buttons leave free, which keeps the
                // buttons at the right edge.
                showProgressRow(notice, Modifier.weight(1f))
                // Resolves to the () -> Unit overload, the more specific match, so this draws OK
                // and Cancel rather than the x button; only OK runs onConfirm.
                showCloseButton(onConfirm)
                // onDismiss can be reached only through this x button.
                showCloseButton1(onDismiss)
            }
        }

    @Composable
    fun showCloseButton(onConfirm: () -> Unit) {
        // Shared so both buttons keep the same padding at a 40dp height.
        val contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp)
        PanelButton(
            selected = false,
            onClick = onConfirm,
            height = 40.dp,
            contentPadding = contentPadding,
            autoFocus = false
        ) {
            Text(text = "OK")
        }
        // The second button always uses the shared secondary handler
        PanelButton(
            selected = false,
            onClick = SecondaryAction,
            height = 40.dp,
            contentPadding = contentPadding,
            autoFocus = false
        ) {
            Text(text = "Cancel")
        }
    }

    @Composable
    fun showCloseButton1(onClick: () -> Unit) {
        // A 40dp square, matching the PanelButton height.
        IconButton(
            onClick = onClick,
            modifier = Modifier.size(40.dp)
        ) {
            Text(text = "x")
        }
    }

    @Composable
    fun showProgressRow(
        notice: Notice,
        modifier: Modifier
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One colour tints both the icon and the text.
            val color = SecondaryColor
            Icon(
                imageVector = NoticeIcon,
                contentDescription = null,
                tint = color
            )
            // fill = false lets the text take only its own width; a long message is cut to one
            // line with an ellipsis instead of pushing the row wider.
            Text(
                text = notice.message,
                modifier = Modifier.weight(1f, fill = false),
                color = color,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }
}
