package app.player

/** The state of a subtitle file the viewer loaded: [Local] when it is shown, [LocalFailure] when it was refused. */
abstract class LocalSubtitleState

/** A loaded subtitle file, by its release name. */
data class Local(val release: String) : LocalSubtitleState()
