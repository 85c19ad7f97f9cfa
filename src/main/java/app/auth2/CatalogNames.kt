package app.auth2

// The account catalogue's records under the names that the movie and series code gives them.
typealias SeriesSummary = WidSeriesSummary
typealias SeriesDetail = WidSeriesDetail
typealias SeasonInfo = WidSeriesSeason
typealias EpisodeInfo = WidSeriesEpisode
typealias SeriesCategory = WidSeriesCategory
typealias MovieCategory = WidMovieCategory
typealias MovieDetail = WidMovieDetail

/** A season in the order LambdaDispatcher's series detail gives its fields: the episodes, the number, the count. */
fun SeasonInfo(episodes: List<WidSeriesEpisode>, season: Int, episodeCount: Int): WidSeriesSeason = WidSeriesSeason(season, episodeCount, episodes)
