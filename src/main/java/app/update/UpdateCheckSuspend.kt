/*
 * Runs one update check: it reads the source from the UpdateManager, downloads the metadata with
 * its HTTP client, validates it in parseManifest and compares the offer with the installed version
 * code and the device API level. Every exit writes an UpdateState into checker.state and returns a
 * matching UpdateCheckResult, so observers of the state and the caller see the same outcome. Most
 * failures and successes are also passed to recordCheckResult as a short text, and a valid
 * manifest is kept in checker.lastManifest before the version decision is made.
 */
package app.update

import android.os.Build
import app.data.RequestBuilder
import app.diagnostics.DiagLog
import app.diagnostics.LogLevel
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale

/**
 * Fetches the update metadata from the configured source, validates it and publishes the
 * outcome to the checker's state.
 */
class UpdateCheckSuspend(private val checker: UpdateManager) {
    /**
     * Returns early at each failure point, so later steps can assume every earlier check passed.
     */
    suspend fun invoke(): UpdateCheckResult {
        val installed = checker.installedVersion()
        // A blank source sets Idle and returns UpdateCheckResult.Unit rather than a failure, and
        // recordCheckResult is not called.
        if (installed.isBlank()) {
            checker.state.value = UpdateState.Idle
            return UpdateCheckResult.Unit
        }
        if (checker.checkEnabled && !installed.lowercase().startsWith("https://")) {
            checker.state.value = UpdateState.Failed(FailureCategory.NOT_CONFIGURED, "The update source is not an https:// URL.")
            return UpdateCheckResult.FailedByCode(FailureCategory.NOT_CONFIGURED, "Update source is not https.")
        }
        // Checking is published before the blocking network call, so observers see progress while
        // the request runs.
        checker.state.value = UpdateState.Checking
        DiagLog.log(
            LogLevel.UPDATE,
            "check: GET $installed " +
                "(installed 0.39.6, code ${checker.installedVersionCode()}, " +
                "API ${Build.VERSION.SDK_INT})",
        )
        val json = try {
            // use closes the response on every path, including the non-local returns inside this
            // inline lambda that leave invoke directly.
            checker.httpClient.newCall(RequestBuilder().url(installed).get().build()).execute().use { finalResponse ->
                val redirects = if (finalResponse.priorResponse != null) "redirect(s)" else "no redirect"
                DiagLog.log(
                    LogLevel.UPDATE,
                    "check: HTTP ${finalResponse.code} from ${finalResponse.request.url.host} after $redirects",
                )
                // Any status outside 200..299 is treated as a server failure before the body is
                // touched.
                if (!finalResponse.isSuccessful) {
                    checker.recordCheckResult("failed: server ${finalResponse.code}")
                    val message = "The update server returned ${finalResponse.code}."
                    checker.state.value = UpdateState.Failed(FailureCategory.SERVER, message)
                    return UpdateCheckResult.FailedByCode(FailureCategory.SERVER, message)
                }
                // With no body, the failure is published without calling recordCheckResult, unlike
                // the HTTP status and network failures.
                val body = finalResponse.body
                    ?: run {
                        checker.state.value = UpdateState.Failed(FailureCategory.INVALID_METADATA, "Empty response.")
                        return UpdateCheckResult.FailedByCode(FailureCategory.INVALID_METADATA, "Empty response.")
                    }
                // One byte past the limit is enough to tell that the body is oversized.
                val buffer = ByteArray(65537)
                // count is the number of bytes stored so far; each read fills only the space left
                // in the buffer.
                var count = 0
                body.byteStream().use { stream ->
                    while (count <= 65536) {
                        // The loop stops at end of stream, or once count exceeds 65536. A
                        // 65536-byte body reaches count 65536, then the next read of one byte
                        // returns -1. A 70000-byte body stops at 65537 without reading the rest.
                        val read = stream.read(buffer, count, buffer.size - count)
                        if (read < 0) break
                        count += read
                    }
                }
                // As with the empty body, recordCheckResult is not called for an oversized body.
                if (count > 65536) {
                    checker.state.value = UpdateState.Failed(FailureCategory.INVALID_METADATA, "The update metadata is unexpectedly large.")
                    return UpdateCheckResult.FailedByCode(FailureCategory.INVALID_METADATA, "The update metadata is unexpectedly large.")
                }
                // Only the first count bytes are decoded, so unused buffer space never reaches the
                // JSON parser.
                String(buffer, 0, count, Charsets.UTF_8)
            }
        } catch (_: SocketTimeoutException) {
            // SocketTimeoutException and UnknownHostException are IOException subclasses, so they
            // must be caught before the general IOException clause to keep their own messages.
            checker.recordCheckResult("failed: timeout")
            checker.state.value = UpdateState.Failed(FailureCategory.NETWORK, "The update check timed out.")
            return UpdateCheckResult.FailedByCode(FailureCategory.NETWORK, "The update check timed out.")
        } catch (_: UnknownHostException) {
            checker.recordCheckResult("failed: unknown host")
            checker.state.value = UpdateState.Failed(FailureCategory.NETWORK, "Could not reach the update server.")
            return UpdateCheckResult.FailedByCode(FailureCategory.NETWORK, "Could not reach the update server.")
        } catch (connectionError: IOException) {
            // Only the exception's simple class name is recorded, not its message.
            checker.recordCheckResult("failed: ${connectionError.javaClass.simpleName}")
            checker.state.value = UpdateState.Failed(FailureCategory.NETWORK, "The update check could not complete.")
            return UpdateCheckResult.FailedByCode(FailureCategory.NETWORK, "The update check could not complete.")
        }
        // JSON parsing happens outside the try block; parseManifest reports parse errors through
        // ManifestError instead of throwing.
        return when (val parsed = parseManifest(json, checker.context.packageName)) {
            is UpdateManifestResult.Invalid -> {
                checker.recordCheckResult("failed: invalid manifest (${parsed.error})")
                // The when has no else branch, so adding a ManifestError value requires a message
                // here before the code compiles.
                val message = when (parsed.error) {
                    ManifestError.TOO_LARGE -> "The update metadata is unexpectedly large."
                    ManifestError.MALFORMED_JSON -> "The update metadata could not be read."
                    ManifestError.UNSUPPORTED_SCHEMA -> "This version of the app cannot read that update metadata."
                    ManifestError.PACKAGE_MISMATCH -> "The update metadata is for a different application."
                    ManifestError.BAD_VERSION_CODE -> "The update metadata has no usable version."
                    ManifestError.MISSING_FIELD -> "The update metadata is incomplete."
                    ManifestError.INSECURE_URL -> "The update package is not offered over a secure (https) connection."
                    ManifestError.BAD_HASH -> "The update metadata has no valid integrity hash."
                    ManifestError.BAD_SIGNING_CERT -> "The update metadata has no valid signing certificate fingerprint."
                    ManifestError.BAD_SIZE -> "The update metadata has no valid package size."
                    ManifestError.SIZE_TOO_LARGE -> "The advertised update package is implausibly large."
                }
                checker.state.value = UpdateState.Failed(FailureCategory.INVALID_METADATA, message)
                UpdateCheckResult.FailedByCode(FailureCategory.INVALID_METADATA, message)
            }
            is UpdateManifestResult.Ok -> {
                val manifest = parsed.manifest
                // The manifest is stored even when the decision below turns out to be a failure
                // such as a downgrade or an incompatible device.
                checker.lastManifest = manifest
                DiagLog.log(
                    LogLevel.UPDATE,
                    "check: manifest offers ${manifest.versionName} (code " +
                        "${manifest.versionCode}, ${manifest.sizeBytes} B, " +
                        "minSdk ${manifest.minSdk}, mandatory=${manifest.mandatory}); " +
                        "installed code ${checker.installedVersionCode()}",
                )
                val installedCode = checker.installedVersionCode()
                val deviceApi = Build.VERSION.SDK_INT
                // A device below minSdk rules the offer out before any version comparison.
                val decision = when {
                    manifest.minSdk > deviceApi ->
                        UpdateDecision.IncompatibleDevice(manifest, manifest.minSdk, deviceApi)
                    manifest.versionCode > installedCode -> UpdateDecision.Available(manifest)
                    manifest.versionCode == installedCode -> UpdateDecision.UpToDate(manifest)
                    else -> UpdateDecision.DowngradeRejected(manifest, installedCode)
                }
                when (decision) {
                    is UpdateDecision.Available -> {
                        checker.recordCheckResult("update ${decision.manifest.versionName} available")
                        checker.state.value = UpdateState.UpdateAvailable(decision.manifest)
                        UpdateCheckResult.UpdateAvailable(decision.manifest)
                    }
                    is UpdateDecision.UpToDate -> {
                        checker.recordCheckResult("up to date (${decision.manifest.versionName} offered)")
                        // Only the up-to-date state carries a timestamp, taken from the wall clock
                        // at the moment of the decision.
                        checker.state.value = UpdateState.UpToDate(System.currentTimeMillis())
                        UpdateCheckResult.UpToDate(decision.manifest)
                    }
                    is UpdateDecision.DowngradeRejected -> {
                        checker.recordCheckResult("failed: source offers older ${decision.manifest.versionName}")
                        val message = "The update source offers an older version " +
                            "(${decision.manifest.versionName}); ignoring it."
                        // The manifest is attached to the failed state so observers can still show
                        // what was offered.
                        checker.state.value = UpdateState.Failed(
                            FailureCategory.DOWNGRADE_REJECTED,
                            message,
                            decision.manifest,
                        )
                        UpdateCheckResult.FailedByCode(
                            FailureCategory.DOWNGRADE_REJECTED,
                            message,
                        )
                    }
                    is UpdateDecision.IncompatibleDevice -> {
                        checker.recordCheckResult("failed: needs API ${decision.minSdk}")
                        val message = "Version ${decision.manifest.versionName} needs Android " +
                            "API ${decision.minSdk}; this device runs API ${decision.deviceApi}."
                        // Both the required and the actual API level go into the message, from the
                        // values captured in the decision.
                        checker.state.value = UpdateState.Failed(
                            FailureCategory.INCOMPATIBLE_DEVICE,
                            message,
                            decision.manifest,
                        )
                        UpdateCheckResult.FailedByCode(
                            FailureCategory.INCOMPATIBLE_DEVICE,
                            message,
                        )
                    }
                }
            }
        }
    }

    /** Validates the metadata JSON and checks that it is meant for [packageName]. */
    private fun parseManifest(text: String, packageName: String): UpdateManifestResult {
        // This counts UTF-16 chars of the decoded text, while the download limit above counts
        // bytes.
        if (text.length > 65536)
            return UpdateManifestResult.Invalid(ManifestError.TOO_LARGE)
        val root = try {
            JSONObject(text)
        } catch (_: JSONException) {
            return UpdateManifestResult.Invalid(ManifestError.MALFORMED_JSON)
        }
        // A missing schemaVersion defaults to -1, so only an explicit value of 1 is accepted.
        if (root.optInt("schemaVersion", -1) != 1)
            return UpdateManifestResult.Invalid(ManifestError.UNSUPPORTED_SCHEMA)
        // optString returns "" for a missing key, so an absent packageName fails the equality
        // check whenever the app's package name is non-empty.
        val packageOffered = root.optString("packageName")
        if (packageOffered != packageName)
            return UpdateManifestResult.Invalid(ManifestError.PACKAGE_MISMATCH)
        // A missing or non-numeric versionCode falls back to -1 and is rejected together with zero
        // and negative values.
        val versionCode = root.optLong("versionCode", -1L)
        if (versionCode <= 0L) return UpdateManifestResult.Invalid(ManifestError.BAD_VERSION_CODE)
        val versionName = root.optString("versionName").takeIf { it.isNotBlank() }
            ?: return UpdateManifestResult.Invalid(ManifestError.MISSING_FIELD)
        val url = root.optString("apkUrl")
        // Locale.ROOT keeps the scheme check independent of the device language when lowercasing.
        if (!url.lowercase(Locale.ROOT).startsWith("https://"))
            return UpdateManifestResult.Invalid(ManifestError.INSECURE_URL)
        val sha = root.optString("sha256")
        // Both hashes must match UpdateManifest.SHA256_PATTERN; they are stored lowercased so
        // later comparisons do not depend on the case used in the metadata.
        if (!UpdateManifest.SHA256_PATTERN.matches(sha)) return UpdateManifestResult.Invalid(ManifestError.BAD_HASH)
        val cert = root.optString("signingCertSha256")
        if (!UpdateManifest.SHA256_PATTERN.matches(cert)) {
            return UpdateManifestResult.Invalid(ManifestError.BAD_SIGNING_CERT)
        }
        // A missing size defaults to -1 and fails the positive check, while anything over
        // 314572800 bytes is rejected as implausible.
        val sizeBytes = root.optLong("sizeBytes", -1L)
        if (sizeBytes <= 0L) return UpdateManifestResult.Invalid(ManifestError.BAD_SIZE)
        // 300 MiB
        if (sizeBytes > 314572800L) return UpdateManifestResult.Invalid(ManifestError.SIZE_TOO_LARGE)
        // Optional fields get defaults: minSdk 1, mandatory false, releaseNotes as optString
        // returns it, and publishedAt null only when the key is absent.
        return UpdateManifestResult.Ok(
            UpdateManifest(
                schemaVersion = root.optInt("schemaVersion"),
                packageName = packageOffered,
                versionCode = versionCode,
                versionName = versionName,
                apkUrl = url,
                sha256 = sha.lowercase(Locale.ROOT),
                sizeBytes = sizeBytes,
                signingCertSha256 = cert.lowercase(Locale.ROOT),
                minSdk = root.optInt("minSdk", 1),
                releaseNotes = root.optString("releaseNotes"),
                publishedAt = if (root.has("publishedAt")) root.optLong("publishedAt") else null,
                mandatory = root.optBoolean("mandatory", false),
            ),
        )
    }
}
