// The names that HomeScreen (app/ui/HomeScreenKt.kt) gives the tree's classes.
package stream

/** The stream API client. */
typealias BookmarkRepository = app.auth2.StreamApiClient

/** A zap entry's channel as the home screen reads it ([app.ui.NumberedChannel]'s `info`): its reference (the stream URL) as `id`. */
class ChannelInfo(val id: String, val name: String, val logo: String?)

/** A playing stream of the watch session. */
typealias LiveStreamState = app.auth2.SessionState.Watching

/** The watch session's state. */
typealias StreamState = app.auth2.WatchState
