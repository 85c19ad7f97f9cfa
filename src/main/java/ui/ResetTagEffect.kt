package ui

/** Clears the chosen tag when the list shows another country or the favourites: the tree's ClearValueCoroutine, under the name that ListUtil gives it. */
typealias ResetTagEffect = app.ui.ClearValueCoroutine
