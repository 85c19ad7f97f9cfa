package app.subtitle

/**
 * The outcome of an online subtitle lookup (`SubtitleDownloader.fetch`, which calls it `Outcome2`):
 * [Found], [FailureStep] (printed "Failed"), [RateLimited], or one of the plain answers below.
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
}
