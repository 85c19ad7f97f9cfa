package app.account

import agent.task.TaskType
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.SimpleCache
import app.diagnostics.DiagLog
import app.playlist2.epgDao
import app.stream.PlaybackErrorMapper
import java.io.File
import app.diagnostics.LogLevel
import app.update.InstallPermissionRequired
import app.update.ReadyToInstall
import app.update.UpdateAvailable
import app.update.UpdateFailed
import app.update.clock
import common.scopeKey
import eu.talmevio.iptv.TalmevioApplication
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

/**
 * Exposes update state and download progress from the app container. It also starts checks and
 * downloads, and opens the install-permission screen.
 */
@Suppress("TooManyFunctions")
class UpdateViewModel(application: Application) : AndroidViewModel(application) {
    val container = (application as TalmevioApplication).container

    val uiState  = container.updates.uiState

    init {
        // Latest update-check task, shared while observed
        container.agent.repository.dao
            .latestForScope(scopeKey(TaskType.UPDATE_CHECK, "check"))
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)
    }

    /**
     * Holds the 15 most recent tasks and keeps sharing them for 5 s after the last subscriber
     * leaves.
     */
    val agentTasks = container.agent.repository.dao
        .recent(15)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())
    val checkedUrls = mutableSetOf<String>()
    val downloadProgress = container.updates.downloadProgress

    fun startUpdateCheck() {
        DiagLog.log(LogLevel.UPDATE, "user/auto: check requested" )
        // Runs in viewModelScope, so scheduling is cancelled if the view model is cleared first.
        viewModelScope.launch { container.agent.repository.scheduleCheck() }
    }

    /**
     * Launch a fresh update check only if there was no check yet or the last
     * one is older than six hours.
     */
    fun checkIfStale() {
        val updates = container.updates
        // No token yet → nothing would actually be checked; don't even log.
        if (updates.getPinPrefs().isBlank()) return
        val lastAt = updates.lastCheckedAt.value
        // Six hours is 21,600,000 ms. A check exactly that old is not yet stale, because the
        // comparison is strict.
        val stale = lastAt == null || updates.clock() - lastAt > 6 * 60 * 60 * 1000L
        if (stale) {
            DiagLog.log(LogLevel.UPDATE, "auto-check: last check is stale or missing")
            startUpdateCheck()
        }
    }

    /** Release-notes URL of the update currently in play, else the releases page. */
    fun getReleaseUrl(): String {
        // Prefer the https release-notes link; fall back to the releases page.
        val m = when (val s = uiState.value) {
            is UpdateAvailable       -> s.manifest
            is ReadyToInstall        -> s.manifest
            is InstallPermissionRequired -> s.manifest
            is UpdateFailed -> s.manifest
            else -> null
        } ?: container.updates.manifest

        // A manifest from the current state wins over the stored one. A notes link that is not
        // https is ignored.
        return m?.releaseNotesUrl
            ?.takeIf { it.startsWith("https://") }
            ?: "https://updates.example/releases"
    }
    fun openLatestRelease() {
        // Without a manifest there is nothing to download, so the call does nothing.
        val m = container.updates.manifest ?: return
        viewModelScope.launch { container.updates.download(m) }
    }

    fun resetState() {
        container.updates
    }

    /**
     * Best-effort open of the "install unknown apps" permission screen for this app.
     * Tries progressively more generic intents and logs which one actually
     * opened, so a missing settings screen never throws.
     * Returns true if some settings screen was opened.
     */
    fun tryOpenPermissionSettings(): Boolean {
        val app = container.updates.notifier.context
        val candidates = buildList {
            // The per-app unknown-sources screen exists only from Android 8.0 (API 26).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                add(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                    .setData(Uri.parse("package:${app.packageName}")))
            }
            add(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.parse("package:${app.packageName}")))
            add(Intent(Settings.ACTION_SECURITY_SETTINGS))
            add(Intent(Settings.ACTION_SETTINGS))
        }
        for (intent in candidates) {
            // Any exception from startActivity, such as a missing screen, counts as not opened,
            // and the next candidate is tried.
            val opened = runCatching {
                // FLAG_ACTIVITY_NEW_TASK is added because this context may not be an activity.
                app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }.isSuccess
            DiagLog.log(LogLevel.UPDATE, "permission settings: ${intent.action?.substringAfterLast('.')} -> ${if (opened) "opened" else "not available"}")
            if (opened) return true
        }
        return false
    }

    // The settings pane's maintenance (app.ui.SettingsContent reads this view model as its MaintenanceController).

    /** Empties the guide: the programmes read from the guide's address and the account guide's copy on the device. */
    fun clearGuideCache() {
        val app = getApplication<TalmevioApplication>()
        viewModelScope.launch {
            app.repository().epgDao.deleteAll()
            File(app.cacheDir, "guide").deleteRecursively()
        }
    }

    /** Empties the player's media cache (PlaybackErrorMapper's), which opens again empty at the next playback. */
    fun clearPlaybackCache() {
        val app = getApplication<TalmevioApplication>()
        PlaybackErrorMapper.releaseCache()
        SimpleCache.delete(File(app.cacheDir, "media-cache"), StandaloneDatabaseProvider(app))
    }

    /** What the about section shows: the update check, run again once the last one is stale. */
    fun refreshInfo() = checkIfStale()
}
