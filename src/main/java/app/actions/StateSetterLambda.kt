package app.actions

import androidx.compose.runtime.MutableState

/**
 * A row's click: kinds 2 (a chip) and 11 (a filter chip) hand [item] to [onSelect]. Built on a state (the settings'
 * language rows, app.ui's ScreenLambda kinds 10 and 11), the choice handed to it goes into the state.
 */
class StateSetterLambda(private val onSelect: (Any?) -> Unit, private val kind: Int, private val item: Any?) : () -> Unit, (Any?) -> Unit {
    constructor(state: MutableState<Any?>, kind: Int) : this({ state.value = it }, kind, null)

    override fun invoke() = onSelect(item)

    override fun invoke(choice: Any?) = onSelect(choice)
}
