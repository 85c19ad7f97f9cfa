package app.timer

/** A remote's key as the player's panels read it (`app/ui/KeyHandler.kt` maps the key codes). */
enum class RemoteKey {
    LEFT, RIGHT, UP, DOWN, CENTER, BACK, MENU, PLAY_PAUSE, PLAY, PAUSE, FAST_FORWARD, REWIND, CHANNEL_UP, CHANNEL_DOWN,
}
