/*
 * Looks up subtitles for a finished download with online access turned off, and logs only the type
 * of the result. It resolves the language first and drops every failure except cancellation.
 */
package app.subtitle

import app.data.DownloadEntity
import app.diagnostics.DiagLog
import app.diagnostics.LogLevel
import java.util.concurrent.CancellationException

class PrefetchSubtitleCoroutine(
    private val downloader: SubtitleFetcher,
    private val request: DownloadEntity,
) {
    suspend fun prefetch() {
        try {
            val preferred = downloader.languageProvider()
            val deviceLang = java.util.Locale.getDefault().language
            // If the preferred and device languages resolve to no effective language, nothing is
            // fetched.
            val effective = LanguageTags.resolveEffective(preferred, deviceLang).language ?: return
            // The title uses the download's own title only when there is no series name.
            val result = downloader.downloader.fetch(
                SubtitleContext(
                    channelRef = request.contentKey,
                    title = request.seriesName ?: request.title,
                    season = request.season,
                    episode = request.episode,
                ),
                LanguageTags.buildRequest(effective, downloader.fallbackProvider()),
                allowOnline = false,
            )
            DiagLog.log(LogLevel.SUBTITLE, "subtitle auto: prefetch after download: ${result::class.simpleName}")
        } catch (e: CancellationException) {
            throw e
        } catch (ignored: Throwable) {
            // Gli errori del prefetch vengono ignorati.
        }
    }
}
