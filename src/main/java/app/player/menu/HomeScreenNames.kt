// The names that the player screen (ShowControls, HomeScreenKt.kt) gives the options menu's classes of app.timer.
package app.player.menu

/** What an option's action leads to. */
typealias ActionMode = app.timer.ConfigResult

/** Where the focus goes back to. */
typealias FocusTarget = app.timer.ReturnTarget

/** The menu's level and choice. */
typealias MenuNavigation = app.timer.OptionsNavigation
