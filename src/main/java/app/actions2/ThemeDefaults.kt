package app.actions2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import eu.talmevio.iptv.R

/** The playlist forms' composable singletons: the rename dialog's confirm label (MultiBlockLambda kind 3). */
object ThemeDefaults {
    val buttonContent: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.ok)) }

    /** The source list's header over the account's sources, and its marker while it holds none (LambdaDispatcher selector 25). */
    val headerItem: @Composable LazyItemScope.() -> Unit = { Text(stringResource(R.string.playlists_account_header)) }
    /** The settings buttons' labels and a text field's label (app.ui's ScreenLambda kinds 5, 7 and 6): what they read is lost, so each shows its name. */
    val firstButtonContent: @Composable RowScope.() -> Unit = { Text("firstButtonContent") }
    val secondButtonContent: @Composable RowScope.() -> Unit = { Text("secondButtonContent") }
    val fieldLabel: @Composable () -> Unit = { Text("fieldLabel") }
    val emptyItem: @Composable LazyItemScope.() -> Unit = { Text(stringResource(R.string.playlists_empty)) }
}
