package screens

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.compose.composed

/**
 * A dialog part on one state: kinds 8 to 10 are the cancel button, which clears [state]; kind 11
 * is the text field that edits [state].
 */
class StateContentLambda(private val state: MutableState<*>, private val kind: Int) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        composed(composer) {
            if (kind == 11) {
                val text = state as MutableState<String>
                OutlinedTextField(text.value, { text.value = it }, singleLine = true)
            } else {
                TextButton({ (state as MutableState<Any?>).value = null }) { Text(stringResource(android.R.string.cancel)) }
            }
        }
    }
}
