package app.data

/** The title favourites' DAO, under the name that the watch repository and its database task give it. */
typealias DatabaseHolder = TitleFavoriteDao
