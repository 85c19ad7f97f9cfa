package app.ui

/** A list's row keys and content types under the names DispatchLambda2 gives them (kinds 0 and 23): ListItemAccessor. */
typealias IndexedLambda = ListItemAccessor

typealias KeyedLambda = ListItemAccessor
