package app.update

/** How the verification of a downloaded package ended. */
sealed class VerificationResult {
    class Ok(val versionCode: Long, val versionName: String, val sha256: String) : VerificationResult()

    class FailedByError(val error: ChipSelection, val message: String) : VerificationResult()
}

/** The check of [UpdateVerifier] that refused a package. */
enum class ChipSelection {
    MISSING_FILE,
    UNREADABLE,
    HASH_MISMATCH,
    NOT_AN_APK,
    PACKAGE_MISMATCH,
    VERSION_MISMATCH,
    DOWNGRADE,
    UNSIGNED,
    SIGNATURE_MISMATCH,
    SELF_SIGNATURE_UNAVAILABLE,
}
