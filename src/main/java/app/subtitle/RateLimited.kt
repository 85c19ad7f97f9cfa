package app.subtitle

/** Rate-limited with an optional retry delay (seconds). */
internal data class RateLimited(val retryAfterSeconds: Int?) : OsFile()
