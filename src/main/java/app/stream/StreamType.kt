package app.stream

/** What the player plays under the name that the home screen's PlaybackLoader gives it (`VOD` is MOVIE). */
typealias StreamType = ContentType
