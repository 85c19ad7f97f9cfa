package errors

/** A playback error's kind under the name ListUtil.shouldRetry gives it: the player's [app.stream.ErrorKind]. */
typealias ErrorKind = app.stream.ErrorKind
