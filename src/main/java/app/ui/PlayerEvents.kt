package app.ui

/**
 * What HomeScreen's player effect ([PlayerEventEffect]) is keyed on: the download or recording handed on
 * to play ([SharedStateHolder.sharedState], set by the downloads' and recordings' play actions).
 */
object PlayerEvents {
    val latest get() = SharedStateHolder.sharedState
}

/** The event that [PlayerEvents.latest] holds. */
typealias PlayerEvent = OfflinePlayRequest
