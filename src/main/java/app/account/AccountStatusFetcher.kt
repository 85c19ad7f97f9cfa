/*
 * Builds an account summary from the stored settings and publishes it to the view model's
 * errorFlow. The settings are read once per run, and their account mode picks the source: either a
 * direct-source lookup run on the IO dispatcher, or the search service's account call. Each
 * source's result is mapped to a shared AccountSummary by its own converter. When the lookup
 * yields nothing, the flow keeps its previous value.
 */
package app.account

import app.auth2.AccountInfo
import app.iptv.XtreamAccountInfo
import app.playlist2.DirectSourceLookup
import app.playlist2.settingsStream
import app.ui.AccountSummary
import app.ui.AccountStatus as ViewState
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class AccountStatusFetcher(private val viewModel: HomeViewModel) {

    suspend fun run() {
        val summary = load() ?: return
        viewModel.errorFlow.value = summary
    }

    private suspend fun load(): AccountSummary? {
        val config = viewModel.settings.settingsStream.first()
        // Any mode other than "TALMEVIO" reads the account from the direct source instead.
        if (config.accountMode != "TALMEVIO") {
            // The DirectSourceLookup value is the block run on the IO dispatcher, so the lookup
            // stays off the caller's thread.
            val xtream = withContext(
                Dispatchers.IO,
                DirectSourceLookup(viewModel.settings),
            )
            return if (xtream != null) xtreamSummary(xtream) else null
        }
        // A failed call becomes null through getOrNull, so run publishes nothing rather than
        // throwing.
        val account = viewModel.searchService.clearAccount().getOrNull()
        return account?.let { accountInfoSummary(it) }
    }

    private fun accountInfoSummary(info: AccountInfo): AccountSummary {
        val state =
            when (info.status) {
                "active" -> ViewState.ACTIVE
                "expired" -> ViewState.EXPIRED
                "none" -> ViewState.NONE
                else -> ViewState.UNKNOWN
            }
        // The expiry is parsed as an ISO-8601 instant; a string that cannot be parsed gives no
        // expiry instead of failing the whole summary.
        val expiresAtMs =
            info.expiresAt?.let { raw ->
                try {
                    Instant.parse(raw).toEpochMilli()
                } catch (e: Throwable) {
                    null
                }
            }
        return AccountSummary(
            status = state,
            expiresAtMs = expiresAtMs,
            unlimited = info.unlimited,
            deviceName = info.deviceName.takeUnless { it.isBlank() },
            playlistNames = info.playlists,
            config = info.config,
        )
    }

    private fun xtreamSummary(xtream: XtreamAccountInfo): AccountSummary {
        val now = System.currentTimeMillis()
        // Seconds become milliseconds, e.g. 90 gives 90000, so the value compares directly with
        // now.
        val expiresAtMs = xtream.expDateEpochSec?.let { it * 1000L }
        val dtoStatus = xtream.status?.trim()?.lowercase()
        // The status is trimmed and lowercased first. " Active " with a future expiry gives
        // ACTIVE, "active" with a past expiry gives EXPIRED, "banned" gives EXPIRED, no status
        // with no expiry gives UNKNOWN, and no status with a future expiry gives ACTIVE.
        val state =
            when {
                dtoStatus == "active" && (expiresAtMs == null || expiresAtMs > now) ->
                    ViewState.ACTIVE
                expiresAtMs != null && expiresAtMs <= now -> ViewState.EXPIRED
                dtoStatus != null && dtoStatus != "active" -> ViewState.EXPIRED
                xtream.status == null && expiresAtMs == null -> ViewState.UNKNOWN
                else -> ViewState.ACTIVE
            }
        // An active account without an expiry date counts as unlimited.
        val unlimited =
            expiresAtMs == null && state == ViewState.ACTIVE
        // This source supplies no device or playlists, but it does give a connection limit.
        return AccountSummary(
            status = state,
            expiresAtMs = expiresAtMs,
            unlimited = unlimited,
            deviceName = null,
            playlistNames = emptyList(),
            maxConnections = xtream.maxConnections,
        )
    }
}
