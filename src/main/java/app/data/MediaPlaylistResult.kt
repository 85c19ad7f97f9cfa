package app.data

/**
 * The playing channel as PlaybackLoader sets it for a watch session's stream (the home screen's playing channel
 * state); PlaybackLoader's names for its fields are in `app/ui/PlaybackLoaderNames.kt`.
 */
typealias MediaPlaylistResult = Channel
