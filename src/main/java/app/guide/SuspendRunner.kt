package app.guide

/**
 * Stores a suspending block and runs it whenever run is called.
 */
class SuspendRunner(private val block: suspend () -> Unit) {
    suspend fun run() {
        block()
    }
}
