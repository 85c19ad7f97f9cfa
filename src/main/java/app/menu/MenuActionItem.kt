package app.menu

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource

/** One item of a dropdown menu: [icon] and the text [labelRes]; [onClick] runs its action. */
@Composable
fun MenuActionItem(icon: ImageVector, labelRes: Int, onClick: () -> Unit) {
    DropdownMenuItem(text = { Text(stringResource(labelRes)) }, onClick = onClick, leadingIcon = { Icon(icon, contentDescription = null) })
}
