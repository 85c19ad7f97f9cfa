package app.channels

/** The account's series record under the name ActionRunner's kind 12 gives it. */
typealias SeriesInfo = app.auth2.SeriesSummary
