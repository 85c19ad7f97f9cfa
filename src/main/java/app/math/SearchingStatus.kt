package app.math

/**
 * What the subtitle menu notes of the online lookup (app.player's `LoadingState`) and of the
 * preferred language (`playback.SubtitleResolution`), as [discoveryText] reads them.
 */
interface SearchingStatus
