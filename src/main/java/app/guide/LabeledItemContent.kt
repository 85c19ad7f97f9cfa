/*
 * Shows the channel-logo description string as text in the given colour with the theme's h style.
 */
package app.guide

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.R

@Composable
fun LabeledItemContent(
    color      : Color,
                  secondColor      : Color,
                  flag           : Boolean,
) {

    // The label text is fixed; only its colour varies between callers.
    Text(
        text  = stringResource(R.string.cd_channel_logo),
        color = color,
        style = MaterialTheme.typography.h
    )

}
