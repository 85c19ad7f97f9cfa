package app.tasks

/**
 * Work posted to the main thread (NavRouteAction kind 4 before it resets the app to setup,
 * CallbackAction's POST_ACTION), picked by [kind]. Nothing in the tree says what kind 1 runs, so it
 * runs nothing.
 */
class DeferredAction(private val kind: Int) : Runnable {
    override fun run() {}
}
