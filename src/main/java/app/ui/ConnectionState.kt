package app.ui

/**
 * The home screen's sections; the names are the `section` argument of the `browse` route. The first commit
 * names the type so (the navigation actions, MediaUtils and the Java bodies); HomeSection is its alias.
 */
enum class ConnectionState {
    LIVE,
    MOVIES,
    SERIES,
    RADIOS,
}
