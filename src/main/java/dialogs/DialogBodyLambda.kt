package dialogs

/** The recordings rename dialog's save button as the recordings screen names it: MultiBlockLambda's kind 5. */
typealias DialogBodyLambda = app.update.MultiBlockLambda
