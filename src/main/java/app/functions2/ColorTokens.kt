package app.functions2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** A settings button's label (app.ui's ScreenLambda kind 12): what it read is lost, so it shows its name. */
object ColorTokens {
    val buttonContent: @Composable RowScope.() -> Unit = { Text("buttonContent") }
}
