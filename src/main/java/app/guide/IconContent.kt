/*
 * Shows the previous- or next-programme action label, chosen by an integer variant.
 */
package app.guide

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

@Composable
fun IconContent(variant: Int) {
        // Only 0 picks previous; every other value, negative included, picks next.
        when (variant) {
            0 -> Text(stringResource(R.string.action_prev_programme))

            else ->  Text(stringResource(R.string.action_next_programme) )

        }
    }
