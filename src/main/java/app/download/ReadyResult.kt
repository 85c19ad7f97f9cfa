package app.download

/** Ready at [url]. */
data class ReadyResult(val url: String) : SubtitleFailure() {

    /**
     * Replaces the default ReadyResult prefix with Ready; field output is unchanged.
     */
    override fun toString(): String = "Ready(url=$url)"
}
