package app.effects

/** The disposal that `app.ui2.DispatchLambda` builds is the merged `DisposableAction`. */
typealias DisposableImpl = app.ui.DisposableAction
