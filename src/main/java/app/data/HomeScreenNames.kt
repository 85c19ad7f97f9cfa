// The names that the home screen's files (HomeScreenContent, HomeScreenKt.kt, EventAction) give the tree's classes.
package app.data

/** The live browsing state of the source in use. */
typealias AccountSession = app.radio.BrowseUiState

/** A title's download. */
typealias MovieExtras = DownloadEntity

/** A radio country, the radio's category. */
typealias RadioCategory = RadioCountryEntity

/** A radio station. */
typealias RadioStation = RadioStationEntity

/** A recording's row (EventAction: its title and id). */
typealias EpgData = LabelHolder
