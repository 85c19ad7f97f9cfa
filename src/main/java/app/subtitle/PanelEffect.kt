package app.subtitle

/** What a key does in an options panel: leave it, activate a row or choose an option (`app/timer`). */
abstract class ScreenHelpersKt
