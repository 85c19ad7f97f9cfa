package app.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** A settings button's label (app.ui's ScreenLambda's last kind): what it read is lost, so it shows its name. */
object AccountDefaults {
    val buttonContent: @Composable RowScope.() -> Unit = { Text("buttonContent") }
}
