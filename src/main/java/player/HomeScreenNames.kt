// The names that HomeScreen (app/ui/HomeScreenKt.kt) gives the tree's classes.
package player

/** The player's view model. */
typealias PlayerController = app.player.PlayerViewModel

/** The playing position. */
typealias PlayerStatus = app.player.PlaybackPosition

/** The player's state. */
typealias PlayerSurfaceState = app.player.PlayerState

/** The subtitle tracks' state. */
typealias TrackInfo = app.player.SubtitleUiState
