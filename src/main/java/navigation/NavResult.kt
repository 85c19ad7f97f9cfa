package navigation

import app.subtitle.ScreenHelpersKt
import app.timer.OptionsNavigation

/** An options panel's position after a key, and what the key does (null: it only moves). */
data class NavResult(val state: OptionsNavigation, val effect: ScreenHelpersKt?)
