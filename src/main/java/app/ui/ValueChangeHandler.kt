/*
 * Adapts one value-change callback for several inputs, chosen by type. Types 0, 3 and 7 convert a
 * Number to Long, 1 and 4 pass a TextTrack, 2 and 5 pass a String, and 6 passes a Uri; each of
 * these calls onChange and then dismissPanels with fieldState and textState. Any other type treats
 * the value as a TextFieldValue and uses the two states as storage instead.
 */
package app.ui

import android.net.Uri
import app.stream.TextTrack
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class ValueChangeHandler(
    private val onChange: (Any?) -> Unit,
    private val fieldState: MutableState<Any?>,
    private val textState: MutableState<Any?>,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0, 3, 7 -> {
                // Any Number type is accepted and narrowed to Long, so an Int 3 becomes 3L and a
                // Double 2.9 becomes 2. A value of another type throws on the cast.
                onChange((value as Number).toLong())
                dismissPanels(fieldState, textState)
            }
            1, 4 -> {
                onChange(value as TextTrack)
                dismissPanels(fieldState, textState)
            }
            2, 5 -> {
                onChange(value as String)
                dismissPanels(fieldState, textState)
            }
            6 -> {
                onChange(value as Uri)
                dismissPanels(fieldState, textState)
            }
            else -> {
                val fieldValue = value as TextFieldValue
                fieldState.value = fieldValue
                // Only report a change when the text itself differs, not just the selection
                val textChanged = textState.value as String? != fieldValue.text
                // Stored after the comparison so the next call compares against this text.
                // fieldState keeps the whole value, including the selection.
                textState.value = fieldValue.text
                if (textChanged) {
                    onChange(fieldValue.text)
                }
            }
        }
    }
}
