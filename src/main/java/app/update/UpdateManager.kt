package app.update

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.content.SharedPreferences
import android.os.Build
import app.common.NetworkComponents
import app.diagnostics.DiagLog
import app.diagnostics.LogLevel
import app.util.apkFileName
import eu.talmevio.iptv.update.UpdateInstallReceiver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Application-level entry point for the update domain. Holds shared
 * dependencies and exposes the [UpdateState] flow.
 */
class UpdateManager(val context: Context) {

    val signatureReader = UpdateNotifier(context, 0)

    val installedPackageReader = UpdateNotifier(context, 1)

    val fileStore = NetworkComponents(2)

    /**
     * Each timeout is 15 s. No call timeout is set, so a slow but steady download is not cut off
     * by total time.
     */
    val httpClient: OkHttpClient = OkHttpClient.Builder().apply {
        connectTimeout(15L, TimeUnit.SECONDS)
        readTimeout(15L, TimeUnit.SECONDS)
    }.build()

    val version: () -> Int = { Build.VERSION.SDK_INT }

    val check: Boolean = true

    val prefs: SharedPreferences = context.getSharedPreferences("update_state", Context.MODE_PRIVATE)

    /**
     * A stored 0 or a missing key maps to null, meaning no check has been recorded.
     */
    val lastCheckedAt = MutableStateFlow(prefs.getLong("last_checked_at", 0L)
        .takeIf { it > 0L })

    val lastCheckedAtFlow: StateFlow<Long?> = lastCheckedAt

    val state = MutableStateFlow<UpdateState>(
        if ("https://git-cloud.example/exampleco/iptv-updates/releases/download/latest/manifest.json".isNotBlank()) UpdateState.Ready else UpdateState.NeedsConfiguration,
    )

    val stateFlow: StateFlow<UpdateState> = state

    /** The same, under the name that the update screen's view model reads. */
    val uiState: StateFlow<UpdateState> get() = stateFlow

    /** Percent of the package download while one runs, else null. */
    val downloadProgress: Flow<Int?> = state.map { (it as? Downloading)?.progressPercent }

    private val clock: () -> Long = { System.currentTimeMillis() }

    @Volatile
    var manifest: UpdateManifest? = null

    /** The update manifest's address: the `manifest_url` setting, else the release feed's. */
    fun updateUrl(): String = prefs.getString("manifest_url", null) ?: ManifestUrlProvider.MANIFEST_URL()

    /** The same, under the name that the update check reads it by. */
    fun installedVersion(): String = updateUrl()

    /** [check], [getInstalledVersionCode] and [manifest], under the names that the update check reads. */
    val checkEnabled: Boolean get() = check
    fun installedVersionCode(): Long = getInstalledVersionCode()
    var lastManifest: UpdateManifest?
        get() = manifest
        set(value) { manifest = value }

    /** Asks the manifest whether a newer version is offered (see [UpdateCheckSuspend]). */
    suspend fun check(): UpdateCheckResult = UpdateCheckSuspend(this).invoke()

    /** Downloads the package of [manifest] into [getUpdatesDir], checking its size and SHA-256. */
    suspend fun download(
        manifest: UpdateManifest,
        isCancelled: () -> Boolean = { false },
        onProgress: (bytesDownloaded: Long, totalBytes: Long) -> Unit = { _, _ -> },
    ): DownloadResult = UpdateDownloader(this, manifest, isCancelled, onProgress).start()

    /** Checks the downloaded package of [manifest] before it goes to the installer. */
    fun verify(manifest: UpdateManifest): VerificationResult = UpdateVerifier(this).verify(manifest)

    /**
     * Hands the verified package of [manifest] to the system installer in a session; its status
     * goes to [UpdateInstallReceiver], which settles the task [taskId]. Without the permission to
     * install packages the state asks for it instead.
     */
    fun install(manifest: UpdateManifest, taskId: String): Boolean {
        val packageManager = context.packageManager
        if (!packageManager.canRequestPackageInstalls()) {
            state.value = InstallPermissionRequired(manifest)
            return false
        }
        val file = File(getUpdatesDir(), apkFileName(manifest))
        val installer = packageManager.packageInstaller
        val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
        params.setAppPackageName(manifest.packageName)
        val sessionId = installer.createSession(params)
        installer.openSession(sessionId).use { session ->
            file.inputStream().use { input ->
                session.openWrite("package", 0L, file.length()).use { output ->
                    input.copyTo(output)
                    session.fsync(output)
                }
            }
            val status = Intent(context, UpdateInstallReceiver::class.java)
                .putExtra(UpdateInstallReceiver.EXTRA_TASK_ID, taskId)
                .putExtra(UpdateInstallReceiver.EXTRA_VERSION_NAME, manifest.versionName)
                .putExtra(UpdateInstallReceiver.EXTRA_VERSION_CODE, manifest.versionCode)
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            session.commit(PendingIntent.getBroadcast(context, sessionId, status, flags).intentSender)
        }
        state.value = InstallRequested(manifest)
        return true
    }

    /**
     * Any failure returns 0, which makes every candidate with a positive version code look newer.
     */
    fun getInstalledVersionCode(): Long =
        runCatching {
            installedPackageReader.context
                .packageManager
                .getPackageInfo(installedPackageReader.context.packageName, 0)
                .let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        it.longVersionCode
                    } else {
                        @Suppress("DEPRECATION") it.versionCode.toLong()
                    }
                }
        }.getOrDefault(0L)

    /** The app-private directory that holds downloaded update packages. */
    fun getUpdatesDir(): File = File(context.filesDir, "updates")

    /**
     * Cancels an update: removes the candidate package, abandons this app's
     * installer sessions and moves to [UpdateCancelled].
     */
    fun cancelUpdate(manifest: UpdateManifest?) {
        // With a null manifest no file is removed, but sessions are still abandoned and the state
        // still changes.
        manifest?.let { fileStore.deleteCandidatePackage(it, getUpdatesDir()) }
        // Best-effort: abandon this app's pending installer sessions.
        runCatching {
            // Each abandon is wrapped separately so one failing session does not stop the rest.
            installedPackageReader.context.packageManager.packageInstaller.mySessions
                .forEach { session ->
                    runCatching { installedPackageReader.context.packageManager.packageInstaller.abandonSession(session.sessionId) }
                }
        }
        // This is set even if every cleanup step above failed.
        state.value = UpdateCancelled(manifest)
    }

    /**
     * Returns the bytes freed as size before minus size after. For example, 120 MB before and 40
     * MB after returns 80 MB.
     */
    fun cleanUpStaleFiles(): Long {
        val dir = getUpdatesDir()
        val before = fileStore.directorySize(dir)
        // This is -1 with no manifest, so every prefixed file with a numeric name is deleted.
        val activeVersionCode = manifest?.versionCode ?: -1L
        // Remove every downloaded package that is not the active candidate.
        dir.listFiles()?.forEach { file ->
            if (file.isFile && file.name.startsWith("talmevio-update-")) {
                val baseName = file.name.removePrefix("talmevio-update-")
                // "talmevio-update-105.apk" gives "105.apk" and then 105. A name without a dot is
                // parsed whole, and non-numeric names are kept.
                val _versionCode = baseName
                    .substringBeforeLast('.', baseName)
                    .toLongOrNull()
                // Candidate is identified by its numeric version code.
                if (_versionCode != null && _versionCode != activeVersionCode) {
                    file.delete()
                }
            }
        }
        // Also drop any package that is not newer than the installed build.
        dir.listFiles()?.forEach { file ->
            val baseName = file.name.removePrefix("talmevio-update-")
            // This pass also removes the active candidate if it is at or below the installed
            // version.
            val _versionCode = baseName
                .substringBeforeLast('.', baseName)
                .toLongOrNull()
            // The installed version is re-read for every file. When it returns 0, only names
            // parsing to 0 or less are removed.
            if (_versionCode != null && _versionCode <= getInstalledVersionCode()) {
                file.delete()
            }
        }
        return before - fileStore.directorySize(dir)
    }

    /**
     * Persists the time and result of the most recent update check.
     */
    private fun recordCheckResult(result: String) {
        // apply() writes asynchronously, while the flow is updated at once with the same
        // timestamp.
        val now = clock()
        prefs.edit()
            .putLong("last_checked_at", now)
            .putString("last_check_result", result)
            .apply()
        lastCheckedAt.value = now
        DiagLog.log(LogLevel.UPDATE, "check finished: $result")
    }

    /** The private clock and check record under other names, for the extensions below. */
    internal val currentTime: () -> Long get() = clock
    internal fun recordCheck(result: String) = recordCheckResult(result)
}

/** The clock and the check record, as the update check and the update screen read them (the members are private as given). */
val UpdateManager.clock: () -> Long get() = currentTime
internal fun UpdateManager.recordCheckResult(result: String) = recordCheck(result)
