package app.playback

/** What DispatchLambda2 kind 12 takes its backend client from: the download session's context (its `client`, stubs/app/ui/DispatchLambda2Names.kt). */
typealias PlaybackSession = app.core.EnvironmentContext
