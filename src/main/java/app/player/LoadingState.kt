package app.player

/**
 * The online subtitle lookup of the playing title, as the subtitle menu shows it: [IDLE] before any,
 * [Searching], then [Found], [AutoFound], [NotFound], [Unavailable] or [Failed]; [LocalFile] for a
 * file the viewer loaded. The states' files also call it `SubtitleMenuStatus` and `UiHelpers`.
 */
abstract class LoadingState {
    object IDLE : LoadingState()
}

/** A subtitle the backend chose by itself (`/subtitles/auto`), in [language]. */
data class AutoFound(val language: String) : LoadingState()
