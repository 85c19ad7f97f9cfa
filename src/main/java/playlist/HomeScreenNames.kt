// The names that HomeScreen (app/ui/HomeScreenKt.kt) gives the tree's classes.
package playlist

/** The catalogue's load state. */
typealias CategoryData = app.radio.RadioViewModel.LoadState

/** The live browsing view model. */
typealias PlaylistVm = app.radio.RadioViewModel
