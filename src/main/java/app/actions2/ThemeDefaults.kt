package app.actions2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The playlist forms' composable singletons: the rename dialog's confirm label (MultiBlockLambda kind 3). */
object ThemeDefaults {
    val buttonContent: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.ok)) }
}
