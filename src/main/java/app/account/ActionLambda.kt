/*
 * Bundles several small click actions into one callable, picked by kind. Kind 0 clears two states
 * and then launches a reset task. Kinds 1 to 3 and the rest copy a subtitle style with one field
 * swapped and pass the copy to the callback. What callback, state and value must be changes with
 * kind, so a wrong pairing fails with ClassCastException only when invoke runs.
 */
package app.account

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.subtitle.SubtitleBackground
import app.subtitle.SubtitleColor
import app.subtitle.SubtitleEdge
import app.subtitle.SubtitleSize
import app.subtitle.SubtitleStyleSettings
import kotlinx.coroutines.launch

// Kind 0 resets two input states and starts a view model task; the other kinds hand an updated subtitle style to the callback.
class ActionLambda(
    private val callback: Any,
    private val state: Any,
    private val value: Any,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                (state as MutableState<String>).value = ""
                (value as MutableState<Boolean>).value = false
                val viewModel = callback as HomeViewModel
                // Both states are written before the launch, so they are already cleared when the
                // reset coroutine starts.
                viewModel.viewModelScope.launch { ResetCoroutine(viewModel, null)() }
            }
            1 -> {
                val updated = (state as SubtitleStyleSettings).copy(size = value as SubtitleSize)
                (callback as (SubtitleStyleSettings) -> Unit)(updated)
            }
            2 -> {
                val updated = (state as SubtitleStyleSettings).copy(color = value as SubtitleColor)
                (callback as (SubtitleStyleSettings) -> Unit)(updated)
            }
            3 -> {
                val updated = (state as SubtitleStyleSettings).copy(background = value as SubtitleBackground)
                (callback as (SubtitleStyleSettings) -> Unit)(updated)
            }
            else -> {
                // Any kind outside 0 to 3 is handled as an edge update.
                val updated = (state as SubtitleStyleSettings).copy(edge = value as SubtitleEdge)
                (callback as (SubtitleStyleSettings) -> Unit)(updated)
            }
        }
    }
}
