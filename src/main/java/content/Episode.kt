package content

/*
 * EpisodeSelectAction's names for the source's series and episodes (the series_items and episodes rows),
 * as the home screen's startPlayback, to which it hands them, takes them.
 */

/** The open series. */
typealias SeriesInfo = app.data.EpgSeries

/** An episode of it. */
typealias Episode = app.data.EpisodeEntity
