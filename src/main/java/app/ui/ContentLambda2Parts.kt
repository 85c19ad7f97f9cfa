package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import screen.ScreenModel

/*
 * What ContentLambda2's kinds call and no file holds, written from its calls: the country picker (kind 0), the
 * confirm button's click and label (kind 10), a list entry and the filter of its key (kind 16), the scrub mode
 * of a failed task's message (kind 8).
 */

/** The countries, the chosen one in bold; a click chooses one (compiled form: composer, changed, defaults). */
@Suppress("UNUSED_PARAMETER")
fun CountryPicker(countries: List<String>, selected: String, onSelect: (String) -> Unit, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
    composeWith(composer) {
        Column(modifier ?: Modifier) {
            for (country in countries) {
                Text(country, Modifier.clickable { onSelect(country) }, fontWeight = if (country == selected) FontWeight.Bold else null)
            }
        }
    }
}

/** A dialog's button click; kind 1, the confirm, closes the dialog that [state] holds open. */
class ClickHandler(private val model: ScreenModel, private val kind: Int, private val state: MutableState<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = null
    }
}

object ButtonLabels {
    /** The confirm button's label (as ButtonPreviewLambda kind 5 shows it). */
    val confirm: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.ok)) }
}

data class ListEntry(val key: String, val title: String, val subtitle: String)

fun interface KeyFilter {
    fun matches(key: String): Boolean
}

enum class ScrubMode { STANDARD }
