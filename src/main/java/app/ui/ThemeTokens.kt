package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import eu.talmevio.iptv.R

/** ContentLambda4's kinds 0 and 1: a text button's content (the compiled form's singletons), confirm and cancel. */
object ThemeTokens {
    val primaryButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.ok)) }
    val secondaryButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
}
