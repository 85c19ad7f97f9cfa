package app.data

/** The watch progress row under the name that BoxWithConstraintsLambda's tile status reads it by. */
typealias PlaybackProgress = ChannelProgress
