package app.repository

/**
 * The view model that starts the account's watch session (`startSession`), under the name that SeriesTaskRunner's
 * episode play gives it (MovieTask's play of a movie takes the same one).
 */
typealias JellyfinRepository = app.radio.RadioViewModel
