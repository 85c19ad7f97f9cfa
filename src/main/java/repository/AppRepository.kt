package repository

/** The repository as the setup route names it (ItemListContentLambda), handed to its view model. */
typealias AppRepository = app.playlist2.PlaylistRepository
