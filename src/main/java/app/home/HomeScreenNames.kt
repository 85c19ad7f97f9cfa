// The names that the home screen's content (HomeScreenContent) gives the tree's classes.
package app.home

/** The live browsing view model (live channels, radio, the account's catalogue). */
typealias MainViewModel = app.radio.RadioViewModel

/** Its load state. */
typealias LiveTvState = app.radio.RadioViewModel.LoadState
