package app.data

/** The title favourites' DAO under the name that the database class gives it. */
typealias TitleFavoriteDao = DatabaseHolder
