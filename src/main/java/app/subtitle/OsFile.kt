package app.subtitle

/**
 * The outcome of an online subtitle lookup (`SubtitleDownloader.fetch`, which calls it `Outcome2`):
 * [Found2], [FailureStep] (printed "Failed"), [RateLimited], or one of the plain answers below.
 */
abstract class OsFile {
    /** The backend has no subtitle for the title in the language. */
    object Missing : OsFile()

    /** The backend said it is unavailable a short while ago; no request is made. */
    object CoolingDown : OsFile()

    /** The backend is still preparing the subtitle after the retries. */
    object StillPending : OsFile()

    /** Nothing to look up: no reference for the title, or no account. */
    object Skipped : OsFile()

    /** The answers under the names SubtitleDownloader gives them, reached through [Outcome2]. */
    companion object {
        val Missing: OsFile get() = OsFile.Missing
        val CoolingDown: OsFile get() = OsFile.CoolingDown
        val StillPending: OsFile get() = OsFile.StillPending
        val Skipped: OsFile get() = OsFile.Skipped

        fun Found(file: java.io.File, language: String, requested: String, confidence: String?, fromCache: Boolean, hearingImpaired: Boolean) =
            Found2(file, language, requested, confidence, fromCache, hearingImpaired)

        fun Failed(reason: String, retryable: Boolean) = FailureStep(reason, retryable)

        internal fun RateLimited(retryAfterSeconds: Int?) = app.subtitle.RateLimited(retryAfterSeconds)
    }
}

/** SubtitleDownloader's name for the outcome. */
typealias Outcome2 = OsFile

