package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.composed
import app.ui2.AppColors

/** A list's message with its action (UpdateToast kind 0, the favourites list's), in the compiled form it is called in: the message, a click runs the action. */
object StateContent {
    @Suppress("UNUSED_PARAMETER")
    fun render(message: String, action: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) = composed(composer) {
        Text(message, (modifier ?: Modifier).fillMaxWidth().clickable(onClick = action).padding(16.dp), color = AppColors.secondaryText)
    }
}
