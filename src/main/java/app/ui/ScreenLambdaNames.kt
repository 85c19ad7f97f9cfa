package app.ui

import androidx.compose.runtime.MutableState

/** ScreenLambda's `StateSetter(state, kind)`: the tree's button setter of that name and form. */
typealias StateSetter = setters.StateSetter

/** A settings text field's edit (ScreenLambda kinds 6 and 11, as kinds 26 and 27): the text goes into the state. */
class TextStateSetter(private val state: MutableState<Any?>, private val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        state.value = text
    }
}
