/*
 * Turns a player error into a sentence for the viewer. getErrorMessage classifies the error
 * through ErrorKind and picks the text by the kind's ordinal, calling the content "channel" for
 * live streams and "title" otherwise. findHttpStatusCode supplies the HTTP code that splits the
 * HTTP and blocked cases. Some texts are whole sentences; the rest join "This $group" to a suffix.
 */
package app.stream

import androidx.media3.common.PlaybackException
import androidx.media3.datasource.HttpDataSource

fun getErrorMessage(error: PlaybackException, kind: ContentType, softenAuthErrors: Boolean): String {
    val group = if (kind == ContentType.LIVE) "channel" else "title"
    val cat = ErrorKind.classify(error)
    // Auth and blocking errors are reported as transient unless the server is rate-limiting.
    if (softenAuthErrors && (cat == ErrorKind.AUTH_REQUIRED || cat == ErrorKind.SERVER_BLOCKED) &&
        !ErrorKind.isNotEntitled(error)
    ) {
        // With softening on and no not-entitled flag, AUTH_REQUIRED always gets the retry text
        // here. SERVER_BLOCKED gets it too unless the status is 429, which falls through to the
        // rate-limit text at ordinal 13.
        if (cat != ErrorKind.SERVER_BLOCKED) {
            return "This $group's stream couldn't be played. Try again in a moment."
        }
        val code = findHttpStatusCode(error)
        if (code == null || code != 429) {
            return "This $group's stream couldn't be played. Try again in a moment."
        }
    }
    val suffix: String
    // Ordinals follow ErrorKind's declared order: 0 is network unreachable, 12 timeout, 13 server
    // blocked, 14 ticket rejected and 15 unknown, so reordering the enum changes which text each
    // kind gets.
    when (cat.ordinal) {
        0, 12 -> return "Couldn't connect to the stream. Check your connection and try again."
        1 -> {
            val code = findHttpStatusCode(error)
            // 404 and 410 read as unavailable; for example 503 reads as server problems, while a
            // missing code or a 403 reads as a plain server error.
            suffix = if (code != 404 && code != 410) {
                if (code != null && code in 500..599) {
                    "'s stream server is having problems. Try again shortly."
                } else {
                    "'s stream server returned an error."
                }
            } else {
                "'s stream is currently unavailable."
            }
        }
        2 -> return "The stream server's redirect couldn't be followed."
        3 -> return "Couldn't establish a secure connection to the stream server."
        4 -> return "This $group isn't available on your subscription."
        // Kinds 5 to 9 (container, manifest, HLS, video codec and audio codec) share one format
        // text.
        5, 6, 7, 8, 9 -> suffix = "'s stream format isn't supported on this device."
        10 -> return "This device couldn't play this $group's audio."
        11 -> suffix = " requires protected playback that isn't supported."
        13 -> {
            val code = findHttpStatusCode(error)
            if (code == null || code != 429) {
                return "This $group isn't available on your subscription."
            }
            return "The provider is rate-limiting this device. Wait a moment and try again."
        }
        14 -> return "This $group's stream couldn't be played. Try again in a moment."
        15 -> suffix = " couldn't be played."
        else -> throw NoWhenBranchMatchedException()
    }
    return "This $group$suffix"
}

// Looks up to five causes deep for an HTTP response code.
fun findHttpStatusCode(p: PlaybackException): Int? {
    var cause: Throwable? = p.cause
    var visited = 0
    // The visited count stops the walk after five causes, so a cause chain that loops back on
    // itself still ends.
    while (cause != null && visited < 5) {
        if (cause is HttpDataSource.InvalidResponseCodeException) return cause.responseCode
        cause = cause.cause
        visited++
    }
    return null
}
