package playback

/**
 * What the subtitle menu tells of the preferred language: nothing to report (`app.player.NoSelection`),
 * no track at all (`NoneAvailable`), or the preferred language missing (`PreferredMissing`).
 * `SubtitleUiState` also calls it `Diagnostic`.
 */
abstract class SubtitleResolution : app.math.SearchingStatus
