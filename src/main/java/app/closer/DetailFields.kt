package app.closer

import api.CatalogItem
import app.auth2.WidMovieDetail

// A catalogue entry's and its details' fields under the names that DetailPanel reads.

val CatalogItem.id: String get() = channelRef

val CatalogItem.title: String get() = displayName

val WidMovieDetail.title: String get() = name

val WidMovieDetail.backdropPath: String? get() = backdropUrl

val WidMovieDetail.genres: String? get() = genre

val WidMovieDetail.runtime: Int? get() = durationSecs

val WidMovieDetail.overview: String? get() = plot
