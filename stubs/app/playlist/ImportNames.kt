// The names DispatchLambda kind 20 (the add form's save) gives the source form's save states: a refused draft is
// SaveFailed, a save under way SaveDone (LambdaDispatcher's ValidationFailed and SaveProgress).
package app.playlist

typealias ValidationFailure = app.actions2.SaveFailed

typealias ImportStarted = app.actions2.SaveDone
