/*
 * Turns a connection health, the playlist config and the fallback flag into the strings the status
 * section shows. summarizeStatus must run inside a composition because it reads string resources;
 * StatusSummary only carries the results, with isStale copied unchanged from the health.
 */
package app.ui.status

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.data.PlaylistConfig
import app.ui.serverUrl
import app.health.ConnectionHealth
import app.util.displayUrl
import eu.talmevio.iptv.R
import java.text.DateFormat
import java.util.Date

/** The status section's lines: the health's headline, a note while the fallback server is on, the server and the last check. */
data class StatusSummary(val headline: String, val detail: String?, val serverLine: String, val checkedLine: String, val isStale: Boolean)

@Composable
fun summarizeStatus(health: ConnectionHealth, config: PlaylistConfig, usingFallback: Boolean): StatusSummary {
    /**
     * A null reachable means no check has been made yet, so it reads as unknown rather than
     * unreachable.
     */
    val headline = when (health.reachable) {
        true -> R.string.settings_status_reachable
        false -> R.string.settings_status_unreachable
        null -> R.string.settings_status_unknown
    }
    /**
     * Read once into a local so the null check smart-casts. A missing time reuses the unknown
     * text; otherwise the epoch milliseconds are formatted in the default locale's date-time
     * style.
     */
    val checkedAt = health.checkedAt
    return StatusSummary(
        stringResource(headline),
        if (usingFallback) stringResource(R.string.settings_status_fallback) else null,
        displayUrl(config.serverUrl),
        if (checkedAt == null) stringResource(R.string.settings_status_unknown) else DateFormat.getDateTimeInstance().format(Date(checkedAt)),
        health.isStale,
    )
}
