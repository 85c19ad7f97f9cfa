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
    val emptyItem: @Composable LazyItemScope.() -> Unit = { Text(stringResource(R.string.playlists_empty)) }
}
