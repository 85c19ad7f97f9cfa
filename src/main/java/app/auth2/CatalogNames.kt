package app.auth2

// The account catalogue's records under the names that the movie and series code gives them.
typealias SeriesSummary = WidSeriesSummary
typealias SeriesDetail = WidSeriesDetail
typealias SeasonInfo = WidSeriesSeason
typealias EpisodeInfo = WidSeriesEpisode
typealias SeriesCategory = WidSeriesCategory
typealias MovieCategory = WidMovieCategory
typealias MovieDetail = WidMovieDetail
