package app.ui

import kotlinx.coroutines.flow.MutableStateFlow

/** The last event of the player that the home screen acts on ([ENDED]: a title played to its end). */
object PlayerEvents {
    const val ENDED = "ended"
    val latest = MutableStateFlow<String?>(null)
}
