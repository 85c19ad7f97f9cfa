/*
 * Immutable metadata for one published release, with a pattern for checking SHA-256 hex digests.
 */
package app.update

/** The update metadata. */
data class UpdateManifest(
    val schemaVersion: Int,
    val packageName: String,
    val versionCode: Long,
    val versionName: String,
    val apkUrl: String,
    val sha256: String,
    val sizeBytes: Long,
    val signingCertSha256: String,
    val minSdk: Int,
    val releaseNotes: String,
    val publishedAt: Long?,
    val mandatory: Boolean
) {
    /**
     * The pattern is anchored at both ends and accepts exactly 64 hex characters of either case.
     */
    companion object {
        /** Matches a hex-encoded SHA-256 digest. */
        val SHA256_PATTERN = Regex("^[0-9a-fA-F]{64}$")
    }
}
