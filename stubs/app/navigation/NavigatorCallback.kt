// The lost name under which HomeScreenContent builds the tree's merged action lambda app.dispatch.ActionDispatcher (kind
// 4, the movie details' back: the listing again, a detail still loading dropped) as MovieDetailsScreen's `() -> Unit`.
package app.navigation

import app.dispatch.ActionDispatcher

@Suppress("UNCHECKED_CAST")
fun NavigatorCallback(kind: Int, navigator: Any?): () -> Unit = ActionDispatcher(kind, navigator) as () -> Unit
