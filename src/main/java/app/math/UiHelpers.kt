package app.math

import app.timer.OptionsNavigation
import navigation.DirectionKey

/** The options panel's key navigation (math/UiHelpers' computeFocusTarget) under the name the player panel calls it by. */
object UiHelpers {
    fun computeFocusTarget(nav: OptionsNavigation, count: Int, optionCount: (Int) -> Int, selectedOption: (Int) -> Int, key: DirectionKey) =
        math.computeFocusTarget(nav, count, optionCount, selectedOption, key)
}
