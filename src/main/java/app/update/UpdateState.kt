package app.update

/**
 * Where the self-update stands. The states that carry a manifest (available, downloading,
 * verifying, ready, install, failed, cancelled, completed) are the classes beside this file.
 */
sealed class UpdateState {
    /** The states beside this file, under the names the check and the download give them. */
    typealias UpdateFailed = app.update.UpdateFailed
    typealias UpdateAvailable = app.update.UpdateAvailable
    typealias DownloadPending = app.update.DownloadPending
    typealias Downloading = app.update.Downloading
    typealias Verifying = app.update.Verifying
    typealias UpdateCancelled = app.update.UpdateCancelled

    /** No update source is set, so nothing is checked. */
    object Idle : UpdateState()

    object Ready : UpdateState()

    object NeedsConfiguration : UpdateState()

    object Checking : UpdateState()

    /** The last check, at [checkedAt] (epoch ms), found the installed version current. */
    data class UpToDate(val checkedAt: Long) : UpdateState()

    companion object {
        /** A failure as the check publishes it: with the offered manifest, or none before one was read. */
        fun Failed(failure: FailureCategory, message: String, manifest: UpdateManifest? = null) =
            app.update.UpdateFailed(failure, message, manifest)
    }
}

/** The states under the names the update column (MoreMenuContent) reads them by. */
typealias Checking = UpdateState.Checking
typealias UpToDate = UpdateState.UpToDate

/** A downloaded package waiting for its check: the update task checks it (see MoreMenuContent's button). */
typealias UpdatePending = Verifying
typealias Downloaded = ReadyToInstall
typealias Installing = InstallRequested

/** The update column's preparing state, which it shows with a spinner; nothing in the tree sets it. */
object Preparing : UpdateState()

/** The release the update column names: the installed app's version. */
class ReleaseInfo(val version: String)
