package app.player

import app.subtitle.ParseReason

/**
 * The online subtitle lookup of the playing title, as the subtitle menu shows it (ComposeHelpers'
 * discoveryText): [IDLE] before any, [Preparing] while it runs, then [Found], [AutoSubtitleActive],
 * [NotFound] or [Failed]. The states' files also call it `SubtitleMenuStatus` and `UiHelpers`.
 */
abstract class LoadingState : app.math.SearchingStatus {
    object IDLE : LoadingState()
}

/** [LoadingState.IDLE] under ComposeHelpers' name. */
typealias Idle = LoadingState.IDLE

/** The lookup while it runs. */
object Preparing : LoadingState()

/** [Preparing] under RecoveryMenuContent's name. */
typealias SearchingStatus = Preparing

/** A subtitle the backend chose by itself (`/subtitles/auto`): SubtitleUiState's name for [AutoSubtitleActive]. */
typealias AutoFound = AutoSubtitleActive

/** A subtitle file refused for [reason]. */
data class Blocked(val reason: ParseReason) : LoadingState()

/** A note in words. */
data class Message(val text: String) : LoadingState()

/** The track the viewer chose. */
data class Selected(val track: SubtitleTrack) : LoadingState()
