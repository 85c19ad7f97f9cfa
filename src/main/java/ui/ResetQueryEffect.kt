package ui

/** Clears the station search when the list shows another country or the favourites (LaunchedEffect on the list's key): the tree's ClearStringLambda, under the name that ListUtil gives it. */
typealias ResetQueryEffect = app.ui.ClearStringLambda
