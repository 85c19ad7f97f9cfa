package app.actions

/** A row's click: kinds 2 (a chip) and 11 (a filter chip) hand [item] to [onSelect]. */
class StateSetterLambda(private val onSelect: (Any?) -> Unit, private val kind: Int, private val item: Any?) : () -> Unit {
    override fun invoke() = onSelect(item)
}
