package app.search

import app.auth2.MovieCategory

/** The outcome of a category load. */
sealed class LoadResult

typealias CategoryCount = MovieCategory
