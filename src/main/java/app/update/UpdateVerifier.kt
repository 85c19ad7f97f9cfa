/*
 * Checks the downloaded package of a manifest in a fixed, fail-fast order and publishes the
 * outcome on the manager's state flow. verify sets Verifying. It then tests the file's presence,
 * its SHA-256, the archive parse, the package name, the version code, downgrade, and the signing
 * certificates against both the manifest and the installed app, and it stops at the first failure.
 * A pass sets ReadyToInstall and returns Ok. A failure goes to failVerification, which deletes the
 * package and sets UpdateFailed before the error result is returned.
 */
package app.update

import android.content.pm.PackageManager
import android.os.Build
import app.diagnostics.DiagLog
import app.diagnostics.LogLevel
import app.util.apkFileName
import app.util.sha256Of
import java.io.File

/**
 * Strict verification of a downloaded APK before it is handed to the system
 * installer. Any failed check rejects the package and deletes it.
 */
internal class UpdateVerifier(private val manager: UpdateManager) {

    fun verify(manifest: UpdateManifest): VerificationResult {
        // Published before any check, so observers see Verifying even when the file turns out to
        // be missing.
        manager.state.value = Verifying(manifest)
        val file = File(manager.getUpdatesDir(), apkFileName(manifest))
        // Read once up front; a failed lookup yields 0, and the downgrade check then accepts any
        // positive version.
        val installedVersionCode = manager.getInstalledVersionCode()

        // Each check returns from the labelled verification block, so a later check runs only when
        // every earlier one passed.
        val result: VerificationResult = when {
            !file.isFile -> VerificationResult.FailedByError(
                ChipSelection.MISSING_FILE,
                "Package file is missing.",
            )
            else -> run verification@{
                // An exception while hashing becomes null and then UNREADABLE instead of escaping
                // verify.
                val actualHash = runCatching { sha256Of(file) }.getOrNull()
                    ?: return@verification VerificationResult.FailedByError(
                        ChipSelection.UNREADABLE,
                        "Package file could not be read.",
                    )
                // Plain string inequality, so the manifest's hash must match the computed digest
                // character for character, letter case included.
                if (actualHash != manifest.sha256) {
                    return@verification VerificationResult.FailedByError(
                        ChipSelection.HASH_MISMATCH,
                        "Package integrity check failed.",
                    )
                }

                val sdk = Build.VERSION.SDK_INT
                val flags = if (sdk >= Build.VERSION_CODES.P) {
                    PackageManager.GET_SIGNING_CERTIFICATES
                } else {
                    @Suppress("DEPRECATION")
                    PackageManager.GET_SIGNATURES
                }

                // A thrown exception and a null result from getPackageArchiveInfo both end as
                // NOT_AN_APK.
                val archiveInfo = runCatching {
                    manager.signatureReader.context.packageManager
                        .getPackageArchiveInfo(file.absolutePath, flags)
                }.getOrNull() ?: return@verification VerificationResult.FailedByError(
                    ChipSelection.NOT_AN_APK,
                    "The downloaded file is not a valid package.",
                )

                // The candidate must carry this app's own package name; a package for any other
                // application is rejected here.
                if (archiveInfo.packageName != manager.signatureReader.context.packageName) {
                    return@verification VerificationResult.FailedByError(
                        ChipSelection.PACKAGE_MISMATCH,
                        "The package is for a different application.",
                    )
                }

                val versionCode = if (sdk >= Build.VERSION_CODES.P) {
                    archiveInfo.longVersionCode
                } else {
                    @Suppress("DEPRECATION")
                    archiveInfo.versionCode.toLong()
                }
                // The archive's version code must equal the manifest's exactly, so mislabelled
                // metadata is caught before the downgrade check.
                if (versionCode != manifest.versionCode) {
                    return@verification VerificationResult.FailedByError(
                        ChipSelection.VERSION_MISMATCH,
                        "The package is version $versionCode but the update metadata says ${manifest.versionCode}.",
                    )
                }

                // An equal version counts as a downgrade: with 104 installed, a 104 package fails
                // and a 105 package passes.
                if (versionCode <= installedVersionCode) {
                    return@verification VerificationResult.FailedByError(
                        ChipSelection.DOWNGRADE,
                        "The package is not newer than the installed version.",
                    )
                }

                val candidateHashes = UpdateNotifier.getSigningHashes(archiveInfo)
                // An archive with no readable signing hashes is treated as unsigned.
                if (candidateHashes.isEmpty()) {
                    return@verification VerificationResult.FailedByError(
                        ChipSelection.UNSIGNED,
                        "The package is not signed.",
                    )
                }

                // The manifest's pinned certificate hash must be one of the package's signing
                // hashes.
                if (manifest.signingCertSha256 !in candidateHashes) {
                    return@verification VerificationResult.FailedByError(
                        ChipSelection.SIGNATURE_MISMATCH,
                        "The package is not signed by the expected Exampleco release key.",
                    )
                }

                // A failure to read the installed app's own signature is treated
                // as a verification failure rather than assumed to match.
                val installedHashes: Set<String> = runCatching {
                    val installed = manager.signatureReader.context.packageManager
                        .getPackageInfo(
                            manager.signatureReader.context.packageName,
                            if (sdk >= Build.VERSION_CODES.P) {
                                PackageManager.GET_SIGNING_CERTIFICATES
                            } else {
                                @Suppress("DEPRECATION")
                                PackageManager.GET_SIGNATURES
                            },
                        )
                    UpdateNotifier.getSigningHashes(installed)
                }.getOrNull() ?: emptySet()
                // Reached both when the lookup throws and when the installed app yields no hashes.
                if (installedHashes.isEmpty()) {
                    return@verification VerificationResult.FailedByError(
                        ChipSelection.SELF_SIGNATURE_UNAVAILABLE,
                        "Could not confirm the installed app's own signature.",
                    )
                }
                // A single hash shared between the candidate and installed sets is enough to pass.
                if (!candidateHashes.any { it in installedHashes }) {
                    return@verification VerificationResult.FailedByError(
                        ChipSelection.SIGNATURE_MISMATCH,
                        "The package is not signed by the same key as the installed app.",
                    )
                }

                // The archive's own version name is used, falling back to the manifest's; sha256
                // is the computed digest, which equals the manifest's by this point.
                VerificationResult.Ok(
                    versionCode = versionCode,
                    versionName = archiveInfo.versionName ?: manifest.versionName,
                    sha256 = actualHash,
                )
            }
        }

        // A hash failure logs as "verify: FailedByError HASH_MISMATCH: Package integrity check
        // failed."; a success logs only the class name.
        DiagLog.log(LogLevel.UPDATE, "verify: ${result.javaClass.simpleName}" + if (result is VerificationResult.FailedByError) " ${result.error}: ${result.message}" else "")
        if (result is VerificationResult.Ok) {
            manager.state.value = ReadyToInstall(manifest)
        } else if (result is VerificationResult.FailedByError) {
            failVerification(manager, manifest, result)
        }
        return result
    }

    /**
     * Fail-closed: the candidate file is always removed and the state moves to
     * [UpdateFailed], so no install-capable state remains.
     */
    private fun failVerification(
        manager: UpdateManager,
        manifest: UpdateManifest,
        result: VerificationResult.FailedByError,
    ) {
        // The package is deleted on every failure, including a missing file, before the state
        // changes.
        manager.fileStore.deleteCandidatePackage(manifest, manager.getUpdatesDir())
        // A hash mismatch maps to INTEGRITY, DOWNGRADE to its own category, and the three signing
        // codes to SIGNATURE. A missing file, an unreadable file, NOT_AN_APK and the package or
        // version mismatches all fall to INVALID_PACKAGE.
        val failure = when (result.error) {
            ChipSelection.HASH_MISMATCH -> FailureCategory.INTEGRITY
            ChipSelection.DOWNGRADE -> FailureCategory.DOWNGRADE_REJECTED
            ChipSelection.UNSIGNED,
            ChipSelection.SIGNATURE_MISMATCH,
            ChipSelection.SELF_SIGNATURE_UNAVAILABLE -> FailureCategory.SIGNATURE
            else -> FailureCategory.INVALID_PACKAGE
        }
        // The manifest stays attached, so the failed state still names the rejected candidate.
        manager.state.value = UpdateFailed(
            failure = failure,
            message = result.message,
            manifest = manifest,
        )
    }
}
