package app.update

/** How an update check ended: [UpdateAvailableState], [UpToDateState] or one of these. */
sealed class UpdateCheckResult {
    /** The results beside this file, under the names the check gives them. */
    typealias UpdateAvailable = UpdateAvailableState
    typealias UpToDate = UpToDateState

    /** No update source is set; nothing was asked. */
    object Unit : UpdateCheckResult()

    class FailedByCode(val failure: FailureCategory, val message: String) : UpdateCheckResult()
}

/** Why an update step failed, as the update state shows it. */
enum class FailureCategory {
    NOT_CONFIGURED,
    NETWORK,
    SERVER,
    INVALID_METADATA,
    DOWNGRADE_REJECTED,
    INCOMPATIBLE_DEVICE,
    INSUFFICIENT_STORAGE,
    INTEGRITY,
    INVALID_PACKAGE,
    SIGNATURE,
    INSTALL_REJECTED,
}

/** Why the update manifest was refused. */
enum class ManifestError {
    TOO_LARGE,
    MALFORMED_JSON,
    UNSUPPORTED_SCHEMA,
    PACKAGE_MISMATCH,
    BAD_VERSION_CODE,
    MISSING_FIELD,
    INSECURE_URL,
    BAD_HASH,
    BAD_SIGNING_CERT,
    BAD_SIZE,
    SIZE_TOO_LARGE,
}

sealed class UpdateManifestResult {
    class Ok(val manifest: UpdateManifest) : UpdateManifestResult()

    class Invalid(val error: ManifestError) : UpdateManifestResult()
}

/** What a valid manifest means for this device and the installed version. */
sealed class UpdateDecision {
    class Available(val manifest: UpdateManifest) : UpdateDecision()

    class UpToDate(val manifest: UpdateManifest) : UpdateDecision()

    class DowngradeRejected(val manifest: UpdateManifest, val installedCode: Long) : UpdateDecision()

    class IncompatibleDevice(val manifest: UpdateManifest, val minSdk: Int, val deviceApi: Int) : UpdateDecision()
}
