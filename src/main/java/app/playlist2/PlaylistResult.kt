package app.playlist2

/** How loading a playlist source ended: [ChannelCountSuccess] or [FailureResult]. */
abstract class PlaylistResult {
    /** The success under the name FetchSourceStreamsJob gives it. */
    typealias ChannelCountSuccess = app.playlist2.ChannelCountSuccess
}

data class FailureResult(val error: ImportError, val httpCode: Int?) : PlaylistResult() {
    /** The error, under the name that the source form's guide import reads. */
    val type: ImportError get() = error
}

/** The same, under the name that the source form's guide import gives it. */
typealias HttpProbeFailure = FailureResult

/** Why a playlist import failed. */
enum class ImportError : FailureDetails { INVALID_URL, TIMEOUT, HTTP, UNREACHABLE, MALFORMED, EMPTY }

/** The import error as the failure's frame (ToFailureContinuation) names the type of the error it holds. */
interface FailureDetails

/** How fetching a guide ended: [ProgrammeCountSuccess] or [EpgFailure]. */
abstract class EpgResult {
    /** The results under the names EpgLoader gives them. */
    typealias Failure = EpgFailure
    typealias ProgrammeCountSuccess = app.playlist2.ProgrammeCountSuccess
}

data class EpgFailure(val error: EpgError, val httpCode: Int? = null) : EpgResult()

/** Why a guide fetch failed. */
enum class EpgError { NOT_CONFIGURED, TIMEOUT, HTTP, UNREACHABLE, EMPTY, MALFORMED }
