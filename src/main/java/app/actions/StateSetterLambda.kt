package app.actions

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

/**
 * A row's click: kinds 2 (a chip) and 11 (a filter chip) hand [item] to [onSelect]. Built on a state (the settings'
 * language rows, app.ui's ScreenLambda kinds 10 and 11), the choice handed to it goes into the state. Kind 7 is a
 * swipe's cancel (GroupLoadCoroutine): the distances it measured start again from nothing.
 */
class StateSetterLambda(private val onSelect: ((Any?) -> Unit)?, private val kind: Int, private val item: Any?) : () -> Unit, (Any?) -> Unit {
    private var distances: Array<Ref.FloatRef> = emptyArray()

    constructor(state: MutableState<Any?>, kind: Int) : this({ state.value = it }, kind, null)

    constructor(main: Ref.FloatRef, kind: Int, cross: Ref.FloatRef) : this(null, kind, null) {
        distances = arrayOf(main, cross)
    }

    override fun invoke() {
        if (kind == 7) distances.forEach { it.element = 0f } else onSelect!!(item)
    }

    override fun invoke(choice: Any?) = onSelect!!(choice)
}
