package app.callbacks

/** A row's click (kind 3): hands [second] to [first], the list's selection callback. */
class Function0Impl(val first: Any?, val kind: Int, val second: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (kind == 3) (first as (Any?) -> Unit)(second)
    }
}
