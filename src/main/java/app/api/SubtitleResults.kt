package app.api

/** The online subtitle search's answer and its results, as DispatchLambda2 kind 15 names them. */
typealias SubtitleSearchResult = app.auth2.WidSubtitleSearch

typealias SubtitleResult = app.auth2.WidSubtitleResult
