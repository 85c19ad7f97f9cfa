package app.watch

/** A season of the account's series (its number and episodes), under the name that SeriesTaskRunner gives it. */
typealias SeasonDetail = app.auth2.SeasonInfo
