package app.ui

/**
 * Invokes [callback] with the captured [argument].
 */
class CallbackInvoker2(
    private val caseIndex: Int,
    private val callback: (Any?) -> Unit,
    private val argument: LocalTitle
) : () -> Unit {
    /** The argument order ActionRunner's kind 10 gives. */
    constructor(callback: (Any?) -> Unit, argument: LocalTitle, caseIndex: Int) : this(caseIndex, callback, argument)

    override fun invoke() {
        // Every case makes the same call, so caseIndex does not change behaviour.
        when (caseIndex) {
            0 -> { callback(argument) }
            1 -> { callback(argument) }
            else -> { callback(argument) }
        }
    }
}
