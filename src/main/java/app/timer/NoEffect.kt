package app.timer

import app.subtitle.ScreenHelpersKt

/** A key that leaves an options panel. */
object NoEffect : ScreenHelpersKt()
