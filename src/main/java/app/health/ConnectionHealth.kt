package app.health

import androidx.compose.ui.graphics.Color
import app.data.PlaylistConfig
import app.ui.ConnectionStatus
import app.ui2.AppColors

/** The connection's health as the status section shows it: its colour, and whether the last check is older than the check interval. */
data class ConnectionHealth(val reachable: Boolean?, val checkedAt: Long?, val isStale: Boolean, val color: Color)

/** How long a check stands: the settings' check interval (ServiceHolder.checkIntervalMs). */
private const val CHECK_INTERVAL_MS = 15L * 60 * 1000

fun connectionHealth(config: PlaylistConfig, status: ConnectionStatus, now: Long): ConnectionHealth {
    val checkedAt = status.checkedAt
    val stale = checkedAt == null || now - checkedAt > CHECK_INTERVAL_MS
    val color = when (status.reachable) {
        true -> AppColors.accent
        false -> Color(0xFFE57373)
        null -> AppColors.outline
    }
    return ConnectionHealth(status.reachable, checkedAt, stale, color)
}
