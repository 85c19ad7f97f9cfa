// The names that HomeScreen (app/ui/HomeScreenKt.kt) gives the tree's classes.
package model

/** An entry of the option list (a radio country). */
typealias OptionEntry = app.data.RadioCountryEntity
