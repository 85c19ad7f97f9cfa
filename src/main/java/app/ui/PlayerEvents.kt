package app.ui

import androidx.compose.runtime.mutableStateOf

/**
 * The last event of the player that the home screen acts on ([ENDED]: a title played to its end, set by
 * the player's status and cleared when a stream opens); a Compose state, so that the screen rereads it.
 */
object PlayerEvents {
    const val ENDED = "ended"
    val latest = mutableStateOf<String?>(null)
}

/** A player event as the home screen reads [PlayerEvents.latest]. */
typealias PlayerEvent = String
