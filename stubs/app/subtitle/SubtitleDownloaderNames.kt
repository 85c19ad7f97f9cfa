// The names SubtitleDownloader (first commit) gives the tree's classes and members: aliases and forwarders only.
package app.subtitle

import app.auth2.Account
import app.auth2.BusyState
import app.auth2.DeviceAuthApi
import app.auth2.HttpStatusException
import app.auth2.PendingState
import app.auth2.RateLimited
import app.auth2.ReadyResult
import app.lifecycle.NavRouteConfigurator

typealias LanguageCodes = LanguageTags

fun LanguageTags.isFallback(requested: String, delivered: String): Boolean = isMismatch(requested, delivered)

val NavRouteConfigurator.SUBTITLE_LOG: (String) -> Unit get() = subtitleAutoLog

internal fun SubtitleCache.keyFor(context: SubtitleContext): String = SubtitleCache.cacheKey(context)
internal fun SubtitleCache.sha256Hex(s: String): String = SubtitleCache.sha256Hex(s)
internal fun SubtitleCache.markMissing(key: String) = storeNegative(key)

val Request.fallbackLangs: List<String> get() = fallback

suspend fun DeviceAuthApi.currentAccount(): Account? = loadCredentials()

val PendingState.retryAfter: Int get() = retryAfterSeconds
val BusyState.retryAfter: Int get() = retryAfterSeconds
val RateLimited.retryAfter: Int? get() = retryAfterSeconds

val HttpStatusException.code: Int get() = status

val ReadyResult.detectedLanguage: String? get() = variant
