package app.util

/** The recordings picker's remembered action (MultiBlockLambda kind 4): kind 16 runs the choice, then closes the picker. */
class ActionLambda(private val first: () -> Unit, private val kind: Int, private val second: () -> Unit) : () -> Unit {
    override fun invoke() {
        if (kind == 16) {
            first()
            second()
        }
    }
}
