package config

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ui.composeWith

/** A config choice shown as a chip: the label it shows. */
data class ConfigOption(val label: String)

/** Kind 1: selects [option] in [state]. */
class ConfigSelectLambda(private val option: ConfigOption, private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = option
    }
}

/** Kind 1: the chip label of [option], a composable lambda in its compiled form. */
class ConfigLabelLambda(private val option: ConfigOption, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composeWith(composer) { Text(option.label) }
}
