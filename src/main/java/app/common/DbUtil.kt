package app.common

import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions

object DbUtil {
    /** The nav options that [builder] sets, built, for the navigate call that takes them so. */
    fun toPopUpOptions(builder: NavOptionsBuilder.() -> Unit): NavOptions = navOptions(builder)
}
