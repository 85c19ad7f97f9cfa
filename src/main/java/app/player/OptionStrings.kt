package app.player

/**
 * Option titles and values are passed in rather than fixed here.
 */
data class OptionStrings(
    val subtitles: String,
    val audio: String,
    val screenSize: String,
    val quality: String,
    val speed: String,
    val off: String,
    val loadFile: String,
    val getOnline: String,
    val onlineNeedsAccount: String,
    val on: String,
    val defaultAudio: String,
    val automatic: String,
    val onlinePrefix: String
    // The online search's prefix, which the player's option rows also read.
    , val subtitleSearch: String
)
