// The name that the home screen's content (HomeScreenContent) gives the series view model.
package app.series

/** The series view model of the source in use. */
typealias SeriesViewModel = ChannelViewModel
