package app.player

/**
 * What the player's overlay shows over the video: [Loading], [Recovering] with its note, [Error]
 * with its message, or nothing ([Ready]). The code also names it `RecoveryStatus` and `LoadState`.
 */
sealed class PlayerState

object Loading : PlayerState()

object Ready : PlayerState()

/** [PlayerState] under Recovering's name. */
typealias RecoveryStatus = PlayerState

/** [PlayerState] under Error's name. */
typealias LoadState = PlayerState
