package app.stream

/** What the player plays: a live channel or a title on demand. */
enum class ContentType { LIVE, VOD }
