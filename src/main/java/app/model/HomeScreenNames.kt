// The names that the home screen's content (HomeScreenContent) gives the tree's classes.
package app.model

/** The account's watch session state. */
typealias ChannelLoadState = app.auth2.WatchState

/** Its state while a stream is watched. */
typealias ChannelLoadReady = app.auth2.SessionState.Watching
