package app.movieactions

/**
 * What a movie's details offer beside playing it: the favourite switch, its download, the downloads
 * screen and the watched mark (given whether it is to be marked watched); none while no movie is shown.
 */
class MovieActions(
    val toggleFavorite: () -> Unit = {},
    val download: () -> Unit = {},
    val openDownloads: () -> Unit = {},
    val markWatched: (Boolean) -> Unit = {},
)
