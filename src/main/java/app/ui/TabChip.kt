package app.ui

import androidx.compose.material3.AssistChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

/** The control panel's chip that opens the player's options ([onClick]). */
@Composable
fun tabChip(onClick: () -> Unit) {
    AssistChip(onClick, { Text(stringResource(R.string.action_more_options)) })
}
