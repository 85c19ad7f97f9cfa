package app.subtitle

/** The outcome of [SubtitleParser.parse]: [ParseSuccess] or [ParseFailure]. */
sealed class ParseResult

internal data class ParseSuccess(val subtitle: DecodedSubtitle) : ParseResult()

data class ParseFailure(val reason: ParseReason) : ParseResult()

/** Why a file was not taken as a subtitle. */
enum class ParseReason { EMPTY, TOO_LARGE, NOT_A_SUBTITLE, UNREADABLE }
