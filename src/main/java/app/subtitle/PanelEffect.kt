package app.subtitle

/** What a key does in an options panel: leave it, activate a row or choose an option (`app/timer`). */
abstract class ScreenHelpersKt {
    companion object {
        /** An episode's code, season and episode of two digits each: S01E02. */
        @JvmStatic
        fun formatEpisodeCode(season: Int, episode: Int): String = "S%02dE%02d".format(season, episode)
    }
}
