// The player's status under the name that the player's actions (app/ui/PlayerActions.kt) give it.
package widgets

/** The player's playback status. */
typealias PlaybackStatus = app.player.PlaybackStatus
