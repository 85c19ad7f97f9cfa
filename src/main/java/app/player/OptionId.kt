package app.player

/** The rows of the player's menus: the options and the actions. */
enum class OptionId {
    SUBTITLES, AUDIO, SCREEN_SIZE, QUALITY, SPEED,
    PLAY_PAUSE, GUIDE, RECORD, FAVORITE, CHANNEL_INFO, CHANNEL_LIST, MORE_OPTIONS,
}
