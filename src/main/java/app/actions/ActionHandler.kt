package app.actions

/** The settings route's handler of a section's action (account, playlist): what the route runs for it. */
class ActionHandler(private val action: () -> Any? = {}) : () -> Unit {
    override fun invoke() {
        action()
    }
}
