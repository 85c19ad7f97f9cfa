package app.subtitles

/** The online subtitle search and its query, as DispatchLambda2 kind 15 names them. */
typealias SubtitleRepository = app.subtitle.SubtitleSearcher

typealias SubtitleQuery = app.subtitle.SubtitleContext
