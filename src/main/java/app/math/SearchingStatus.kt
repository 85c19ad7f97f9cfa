package app.math

/**
 * What the subtitle menu notes of the online lookup (app.player's `LoadingState`) and of the
 * preferred language (`playback.SubtitleResolution`), as [discoveryText] reads them.
 */
interface SearchingStatus

/** [app.player.PreferredMissing.preferred] under [discoveryText]'s name. */
internal val app.player.PreferredMissing.language: String get() = preferred

/** [app.player.Failed.message] under [discoveryText]'s name ("not_configured" when no lookup is set up). */
internal val app.player.Failed.reason: String get() = message

/** A track's name in the subtitle menu, as [discoveryText] reads it. */
internal fun app.stream.TextTrack.title(): String = label
