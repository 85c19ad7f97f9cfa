package app.player

import app.subtitle.ParseReason

/**
 * The online subtitle lookup of the playing title, as the subtitle menu shows it (ComposeHelpers'
 * discoveryText): [IDLE] before any, [Preparing] while it runs, then [Found], [AutoSubtitleActive],
 * [NotFound] or [Failed]. The states' files also call it `SubtitleMenuStatus` and `UiHelpers` (`app.math.UiHelpers`,
 * a name that R8 gave this class and the options panel's key navigation, which HomeScreenKt calls on it).
 */
abstract class LoadingState : app.math.SearchingStatus {
    object IDLE : LoadingState()

    companion object {
        /** The options panel's key navigation (math/UiHelpers' computeFocusTarget). */
        fun computeFocusTarget(nav: app.timer.OptionsNavigation, count: Int, optionCount: (Int) -> Int, selectedOption: (Int) -> Int, key: navigation.DirectionKey) =
            math.computeFocusTarget(nav, count, optionCount, selectedOption, key)
    }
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
data class Selected(val track: app.stream.TextTrack) : LoadingState()
