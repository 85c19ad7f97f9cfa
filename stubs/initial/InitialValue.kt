// The lost name under which the home screen (HomeScreenKt) builds the tree's merged action lambda
// app.dispatch.ActionDispatcher: kind 3, its saved section's initial state.
package initial

typealias InitialValue = app.dispatch.ActionDispatcher
