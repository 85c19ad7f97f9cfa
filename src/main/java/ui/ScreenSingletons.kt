/*
 * Holds two shared button bodies that show the retry and reload labels from string resources.
 */
package ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import eu.talmevio.iptv.R

/** The station screens' fixed button contents. */
object ScreenSingletons {
    /**
     * Each object field is one lambda instance, reused on every read.
     */
    val retryContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.radio_retry)) }
    val reloadContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.radio_reload)) }
}
