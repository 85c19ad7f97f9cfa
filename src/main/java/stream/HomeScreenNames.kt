// The names that HomeScreen (app/ui/HomeScreenKt.kt) gives the tree's classes.
package stream

/** The stream API client. */
typealias BookmarkRepository = app.auth2.StreamApiClient

/** A channel. */
typealias ChannelInfo = app.data.Channel

/** A playing stream of the watch session. */
typealias LiveStreamState = app.auth2.WatchState.Watching

/** The watch session's state. */
typealias StreamState = app.auth2.WatchState
