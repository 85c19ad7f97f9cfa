package app.stream

/** What the player plays: a live channel or a title on demand (`MOVIE`, which callers also name `VOD`). */
enum class ContentType {
    LIVE, MOVIE;

    companion object {
        @JvmField val VOD = MOVIE
    }
}
