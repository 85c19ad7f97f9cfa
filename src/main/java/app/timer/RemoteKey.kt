package app.timer

/**
 * A key of the remote as the player's menus and the channel overlay read it; the order of the
 * first seven is the one the options navigation switches on (left, right, up, down, center, back,
 * menu).
 */
enum class RemoteKey {
    LEFT, RIGHT, UP, DOWN, CENTER, BACK, MENU, PLAY, PAUSE, PLAY_PAUSE, REWIND, FAST_FORWARD, CHANNEL_UP, CHANNEL_DOWN,
}
