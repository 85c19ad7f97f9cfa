// The names that HomeScreen (app/ui/HomeScreenKt.kt) gives the tree's classes.
package repository

/** A now/next programme. */
typealias EpgEntry = app.playlist2.NowNextProgramme

/** The now/next pair. */
typealias EpgWindow = app.playlist2.NowNextPair
