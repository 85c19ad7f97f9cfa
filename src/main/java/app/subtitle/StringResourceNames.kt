package app.subtitle

import androidx.compose.runtime.Composable

/** A string resource, under the name that the account's previews import. */
@Composable
fun stringResource(id: Int): String = androidx.compose.ui.res.stringResource(id)
