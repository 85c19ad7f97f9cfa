// The player's tracks and items under the names that the player's actions (app/ui/PlayerActions.kt) give them.
package media

/** An audio track of the stream. */
typealias AudioTrack = app.stream.Option

/** An item that the player plays. */
typealias PlayItem = app.player.PlayItem
