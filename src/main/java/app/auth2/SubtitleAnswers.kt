package app.auth2

// The backend's answers to an auto subtitle request (StreamApiClient.fetchSubtitle), under the name
// the code gives their base; PendingState and BusyState answer too (they are the activation poll's).

abstract class ChannelQueries

/** No subtitle for the title in the language (204, 404, or not available). */
object NoSubtitle : ChannelQueries()

/** Subtitles are not configured on the backend. */
object ServiceUnavailable : ChannelQueries()
