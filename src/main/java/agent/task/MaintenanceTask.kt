/*
 * Holds the bodies of the agent's maintenance tasks. Each constant's run takes its services from
 * controller.dependencies: listener for updates, tracker for playlists and guides, store.dao for
 * task rows, and the application database for caches. It then maps that service's result to an
 * AgentResult. Network, timeout and HTTP-type failures become RetryableError, other failures
 * FatalError, and some cases Skipped or CancelledResult. lookup forwards to run, so a call through
 * SuspendStep or Database runs the same body. The update steps share offered and verified, and
 * INSTALL_UPDATE waits on its own task row, which another component settles.
 */
package agent.task

import app.playlist2.ChannelCountSuccess
import app.playlist2.EpgError
import app.playlist2.EpgFailure
import app.playlist2.EpgLoader
import app.playlist2.FailureResult
import app.playlist2.ImportError
import app.playlist2.PlaylistResult
import app.playlist2.ProgrammeCountSuccess
import app.update.DownloadCancelled
import app.update.DownloadSuccess
import app.update.FailedByHttp
import app.update.FailureCategory
import app.update.FailureReason
import app.update.UpdateAvailableState
import app.update.UpdateCheckResult
import app.update.UpdateManifest
import app.update.UpToDateState
import app.update.VerificationResult
import eu.talmevio.iptv.TalmevioApplication
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

/** Task bodies that AgentWorker runs for a [TaskType]. */
enum class MaintenanceTask : SuspendStep, Database {
    /** Asks the update manifest whether a newer version is offered. */
    CHECK_UPDATE {
        override suspend fun run(controller: AgentController): AgentResult {
            // Every body calls controller.run() first, before it reads any dependency, as the
            // BasePlayer step does.
            controller.run()
            return when (val result = controller.dependencies.listener.check()) {
                is UpdateAvailableState -> SuccessResult("Update ${result.manifest.versionName} available", result.manifest.releaseNotes)
                is UpToDateState -> SuccessResult("Up to date", null)
                is UpdateCheckResult.FailedByCode -> when (result.failure) {
                    // Only the NETWORK and SERVER categories become retryable; every other failure
                    // category is fatal with INVALID_RESPONSE.
                    FailureCategory.NETWORK -> RetryableError(ErrorCode.NETWORK, result.message)
                    FailureCategory.SERVER -> RetryableError(ErrorCode.SERVER_ERROR, result.message)
                    else -> FatalError(ErrorCode.INVALID_RESPONSE, result.message)
                }
                // No update source is set.
                else -> AgentResult.Skipped
            }
        }
    },

    /** Downloads the offered package (checking first when no manifest is held) and verifies it. */
    DOWNLOAD_UPDATE {
        override suspend fun run(controller: AgentController): AgentResult {
            controller.run()
            val manager = controller.dependencies.listener
            // offered prefers the manifest already held, so a download straight after a check does
            // not check again; with no manifest the task fails at once as NOT_FOUND.
            val manifest = offered(controller) ?: return FatalError(ErrorCode.NOT_FOUND, "No update is offered.")
            // DownloadJob reports the progress every 750 ms while the package downloads.
            val download = coroutineScope { DownloadJob(manager, manifest, AtomicLong(), AtomicLong(), controller).run(this) }
            // A successful download still goes through verified, so DOWNLOAD_UPDATE's success is
            // the verification's success.
            return when (val result = download) {
                is DownloadSuccess -> verified(controller, manifest)
                DownloadCancelled -> AgentResult.CancelledResult
                is FailedByHttp -> when (result.error) {
                    // HTTP errors, timeouts, unreachable and truncated downloads retry; a hash
                    // mismatch, a lack of storage and any other reason end the task as fatal.
                    FailureReason.HTTP_ERROR -> RetryableError(ErrorCode.HTTP_ERROR, result.message)
                    FailureReason.TIMEOUT -> RetryableError(ErrorCode.TIMEOUT, result.message)
                    FailureReason.UNREACHABLE, FailureReason.TRUNCATED -> RetryableError(ErrorCode.NETWORK, result.message)
                    FailureReason.HASH_MISMATCH -> FatalError(ErrorCode.INTEGRITY_FAILURE, result.message)
                    FailureReason.INSUFFICIENT_STORAGE -> FatalError(ErrorCode.NO_SPACE, result.message)
                    else -> FatalError(ErrorCode.INVALID_RESPONSE, result.message)
                }
            }
        }
    },

    /** Verifies the downloaded package of the offered version. */
    VERIFY_UPDATE {
        override suspend fun run(controller: AgentController): AgentResult {
            controller.run()
            // Unlike DOWNLOAD_UPDATE, this step never runs a new check: without a held manifest it
            // fails.
            val manifest = controller.dependencies.listener.manifest
                ?: return FatalError(ErrorCode.NOT_FOUND, "No update is offered.")
            return verified(controller, manifest)
        }
    },

    /**
     * Hands the verified package of the offered version to the system installer. Its answer goes to
     * UpdateInstallReceiver, which settles this task's row (UpdateInstallJob); the step waits for
     * that and answers as the row ended.
     */
    INSTALL_UPDATE {
        override suspend fun run(controller: AgentController): AgentResult {
            controller.run()
            val manager = controller.dependencies.listener
            val manifest = manager.manifest ?: return FatalError(ErrorCode.NOT_FOUND, "No update is offered.")
            // The package is verified again before install, and any non-success result is returned
            // as it is, so install is never reached after a failed verification.
            val verification = verified(controller, manifest)
            if (verification !is SuccessResult) return verification
            // The id handed to install is this task's own, so the row that the receiver settles is
            // the same row the loop below reads.
            val taskId = controller.agent.taskId
            if (!manager.install(manifest, taskId)) {
                return FatalError(ErrorCode.INSTALL_FAILED, "Installing packages is not allowed.")
            }
            // Polls the row every 500 ms. A missing row gives Skipped and SUCCEEDED copies its
            // summary (empty when null) and detail. FAILED copies the stored code and message, and
            // CANCELLED gives CancelledResult. For other states it stops only when
            // controller.scope() reports the worker stopped.
            while (true) {
                val row = controller.dependencies.store.dao.findById(taskId) ?: return AgentResult.Skipped
                when (row.state) {
                    TaskState.SUCCEEDED -> return SuccessResult(row.resultSummary.orEmpty(), row.resultDetail)
                    TaskState.FAILED -> return FatalError(row.errorCode, row.errorMessage)
                    TaskState.CANCELLED -> return AgentResult.CancelledResult
                    else -> if (controller.scope()) return AgentResult.CancelledResult
                }
                delay(500)
            }
        }
    },

    /** Refreshes the playlist source the task names by id, else the active one. */
    REFRESH_PLAYLIST {
        override suspend fun run(controller: AgentController): AgentResult {
            controller.run()
            val repository = controller.dependencies.tracker
            // scopeKey is "TYPE:agentId", so "PLAYLIST_REFRESH:42" yields 42 and syncs that
            // source. The default "PLAYLIST_REFRESH:playlist" yields null and refreshes the active
            // source.
            val sourceId = controller.agent.scopeKey.substringAfter(':').toLongOrNull()
            val result: PlaylistResult = if (sourceId != null) {
                // A null from syncSourceById means the id matched no source, which is fatal rather
                // than retried.
                repository.syncSourceById(sourceId) ?: return FatalError(ErrorCode.NOT_FOUND, "No such playlist source.")
            } else {
                repository.refreshActiveSource()
            }
            return when (result) {
                is ChannelCountSuccess -> SuccessResult("${result.channelCount} channels", null)
                is FailureResult -> when (result.error) {
                    // Timeouts, unreachable hosts and HTTP errors retry, and INVALID_URL is fatal
                    // as LINK_REJECTED. Other import errors are fatal as INVALID_RESPONSE, and a
                    // result of neither class is fatal as UNKNOWN with its toString.
                    ImportError.TIMEOUT -> RetryableError(ErrorCode.TIMEOUT, result.error.name)
                    ImportError.UNREACHABLE -> RetryableError(ErrorCode.NETWORK_UNREACHABLE, result.error.name)
                    // The message carries the status rather than the enum name, for example "HTTP
                    // 503".
                    ImportError.HTTP -> RetryableError(ErrorCode.HTTP_ERROR, "HTTP ${result.httpCode}")
                    ImportError.INVALID_URL -> FatalError(ErrorCode.LINK_REJECTED, result.error.name)
                    else -> FatalError(ErrorCode.INVALID_RESPONSE, result.error.name)
                }
                else -> FatalError(ErrorCode.UNKNOWN, result.toString())
            }
        }
    },

    /** Reads the playlist's XMLTV guide into the database. */
    REFRESH_GUIDE {
        override suspend fun run(controller: AgentController): AgentResult {
            controller.run()
            // A new EpgLoader is built over the tracker on each run; an unconfigured guide counts
            // as Skipped, not as a failure.
            return when (val result = EpgLoader(controller.dependencies.tracker).load()) {
                is ProgrammeCountSuccess -> SuccessResult("${result.programmeCount} programmes", null)
                is EpgFailure -> when (result.error) {
                    EpgError.NOT_CONFIGURED -> AgentResult.Skipped
                    EpgError.TIMEOUT -> RetryableError(ErrorCode.TIMEOUT, result.error.name)
                    EpgError.UNREACHABLE -> RetryableError(ErrorCode.NETWORK_UNREACHABLE, result.error.name)
                    EpgError.HTTP -> RetryableError(ErrorCode.HTTP_ERROR, "HTTP ${result.httpCode}")
                    else -> FatalError(ErrorCode.INVALID_RESPONSE, result.error.name)
                }
                else -> FatalError(ErrorCode.UNKNOWN, result.toString())
            }
        }
    },

    /** Tells what the account's caches hold: catalogue rows, favourites and favourite changes not yet sent. */
    CHECK_CACHE {
        override suspend fun run(controller: AgentController): AgentResult {
            controller.run()
            // The cast assumes the application context is TalmevioApplication; any other type
            // throws ClassCastException.
            val database = (controller.dependencies.appContext as TalmevioApplication).database
            // The summary holds both counts and the detail the number of favourite changes not yet
            // sent, for example "pending=2".
            val catalogue = database.widCatalogDao().count()
            val favorites = database.widFavoriteDao()
            return SuccessResult("$catalogue catalogue entries, ${favorites.count()} favourites", "pending=${favorites.getPending().size}")
        }
    },

    /** Empties the account's caches: the catalogue with its revisions (the next sync reads it whole) and the favourites. */
    CLEAR_CACHE {
        override suspend fun run(controller: AgentController): AgentResult {
            controller.run()
            val database = (controller.dependencies.appContext as TalmevioApplication).database
            // The three deletes run one after another, and the step reports success whatever they
            // removed.
            database.widCatalogDao().deleteAll()
            database.widCatalogDao().clearRevisions()
            database.widFavoriteDao().deleteAll()
            return SuccessResult("Cache cleared", null)
        }
    },

    /** Drops ended tasks beyond the newest hundred. */
    HOUSEKEEPING {
        override suspend fun run(controller: AgentController): AgentResult {
            controller.run()
            // The list holds exactly the four states that TaskState.isTerminal counts as ended, so
            // only ended rows are offered to deleteStale.
            controller.dependencies.store.dao.deleteStale(
                arrayListOf(TaskState.SUCCEEDED, TaskState.FAILED, TaskState.CANCELLED, TaskState.SKIPPED),
            )
            return SuccessResult("Maintenance done", null)
        }
    };

    /**
     * Re-declared abstract so that each constant must supply its own body.
     */
    abstract override suspend fun run(controller: AgentController): AgentResult

    /**
     * Lets the enum serve as Database for the lookup continuations without a second body.
     */
    override suspend fun lookup(controller: AgentController): AgentResult = run(controller)

    /** The manifest of the offered update: the one held from the last check, else a new check's. */
    protected suspend fun offered(controller: AgentController): UpdateManifest? {
        val manager = controller.dependencies.listener
        // When no manifest is held, a check runs; only UpdateAvailableState yields a manifest, so
        // up to date or a failed check gives null.
        return manager.manifest ?: (manager.check() as? UpdateAvailableState)?.manifest
    }

    protected suspend fun verified(controller: AgentController, manifest: UpdateManifest): AgentResult {
        // verifyAgent runs before the package check. VerificationResult is matched by its two
        // classes only, and a failed check is always fatal as INTEGRITY_FAILURE.
        controller.verifyAgent()
        return when (val result = controller.dependencies.listener.verify(manifest)) {
            is VerificationResult.Ok -> SuccessResult("Update ${result.versionName} ready to install", null)
            is VerificationResult.FailedByError -> FatalError(ErrorCode.INTEGRITY_FAILURE, result.message)
        }
    }
}
