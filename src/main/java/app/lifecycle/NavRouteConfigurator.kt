/*
 * Holds reusable nav option and argument builders, plus logging lambdas that prefix messages for
 * DiagLog. Several properties share identical bodies or return the same lambda under another name.
 */
package app.lifecycle

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import app.diagnostics.DiagLog
import app.diagnostics.LogLevel

object NavRouteConfigurator {
    /**
     * Pops back to the setup route and removes it too, so setup is not left on the stack.
     */
    val setupPopOptions: NavOptionsBuilder.() -> Unit = {
        popUpTo("setup") { inclusive = true }
    }

    val nullableStringArgument: NavArgumentBuilder.() -> Unit = {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }

    /**
     * This builder and the three that follow all have the same body: popUpTo(0) with inclusive
     * set. They differ only in name.
     */
    val clearBackStack: NavOptionsBuilder.() -> Unit = {
        popUpTo(0) { inclusive = true }
    }

    val clearBackStackToMainMenu: NavOptionsBuilder.() -> Unit = {
        popUpTo(0) { inclusive = true }
    }

    /**
     * Unlike the nullable arguments, this one is non-null and falls back to "LIVE" when omitted.
     */
    val sectionArgument: NavArgumentBuilder.() -> Unit = {
        type = NavType.StringType
        defaultValue = "LIVE"
    }

    val clearBackStackToBrowse: NavOptionsBuilder.() -> Unit = {
        popUpTo(0) { inclusive = true }
    }

    val optionalStringArgument: NavArgumentBuilder.() -> Unit = {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }

    val clearBackStackToSetup: NavOptionsBuilder.() -> Unit = {
        popUpTo(0) { inclusive = true }
    }

    /** The same options under the names NavRouteAction reads them by. */
    val SETUP_POP_OPTIONS get() = setupPopOptions
    /**
     * Each alias getter returns the very lambda of the property it names. LIVE_ARG, for example,
     * yields clearBackStackToBrowse.
     */
    val MAIN_POP_OPTIONS get() = clearBackStackToMainMenu
    val LIVE_ARG get() = clearBackStackToBrowse
    val GUIDE_POP_OPTIONS get() = clearBackStack

    /** The guide grid's channel argument (ScreenContentLambda's route): nullable, absent by default. */
    val channelUrlArgument: NavArgumentBuilder.() -> Unit get() = nullableStringArgument

    /** The settings route's section argument: nullable, absent by default. */
    val settingsSectionArgument: NavArgumentBuilder.() -> Unit get() = optionalStringArgument

    /**
     * For example, guideLog("tick") logs "guide: tick" at LogLevel.APP. recordingLog and
     * recorderLog produce identical output.
     */
    val subtitleAutoLog: (String) -> Unit = { DiagLog.log(LogLevel.SUBTITLE, "subtitle auto: $it") }
    val recordingLog: (String) -> Unit = { DiagLog.log(LogLevel.APP, "recording: $it") }
    val recorderLog: (String) -> Unit = { DiagLog.log(LogLevel.APP, "recording: $it") }
    val guideLog: (String) -> Unit = { DiagLog.log(LogLevel.APP, "guide: $it") }
}
