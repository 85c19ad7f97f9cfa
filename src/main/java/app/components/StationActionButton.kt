package app.components

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.ui2.AppColors

/** A radio row's button: play the station, or stop it while it is the one playing ([playing]). */
@Composable
fun StationActionButton(playing: Boolean, compact: Boolean, onClick: () -> Unit, modifier: Modifier?) =
    TextButton(onClick, modifier ?: Modifier) {
        Text(
            stringResource(if (playing) R.string.player_stop else R.string.action_play),
            color = if (compact) AppColors.TextSecondary else AppColors.Accent,
        )
    }
