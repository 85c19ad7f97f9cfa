/*
 * Draws a full-width notice row over the home sections: the notice text beside a button that runs
 * [onRetry]; both texts come from string resources.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui2.AppColors

/** The account's connection notice over the home screen's sections, with its action ([onRetry]). */
@Composable
fun ConnectionBanner(onRetry: () -> Unit, modifier: Modifier?) {
    // A null modifier falls back to the empty Modifier, and the background goes on before the
    // padding, so the colour fills the 16 dp and 8 dp margins.
    Row(
        (modifier ?: Modifier).fillMaxWidth().background(AppColors.primaryContainer).padding(16.dp, 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight gives the notice all the width the button leaves, so a long notice wraps
        // rather than pushing the button out.
        Text(stringResource(R.string.home_connection_notice), Modifier.weight(1f), color = AppColors.textPrimary)
        Button(onRetry) { Text(stringResource(R.string.home_connection_retry)) }
    }
}
