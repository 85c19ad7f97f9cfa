package app.playlist2

/**
 * How copying an Xtream catalogue (the movies, the series, or one series' episodes) into the
 * database ended: [CountSuccess] with the number of rows, or [RefreshFailure].
 */
abstract class RefreshResult {
    /** A playlist import's results under the names the first-run source refresh (SourceRefresher) gives them. */
    typealias ChannelCountSuccess = app.playlist2.ChannelCountSuccess
    typealias Failure = FailureResult
}

data class RefreshFailure(@JvmField val type: RefreshError, @JvmField val httpCode: Int? = null) : RefreshResult()

/**
 * Why a catalogue copy failed. ContentViewModel and the agent's catalogue tasks pick their texts and
 * outcomes by ordinal, so the order stays.
 */
enum class RefreshError { NO_XTREAM_ACCOUNT, UNREACHABLE, HTTP, TIMEOUT, INVALID_RESPONSE }
