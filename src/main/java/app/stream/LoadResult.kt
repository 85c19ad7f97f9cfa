package app.stream

/** The outcome of resolving a stream URL: [Fresh] or [Failed]. */
sealed class LoadResult
