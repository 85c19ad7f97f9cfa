// Compose's stringResource in the form that compiled bodies call it under this name: the composer first, then the id.
package app.res

import androidx.compose.runtime.Composer
import app.math.AppUi

object ResourceLoader {
    fun load(composer: Composer, id: Int): String = AppUi.stringResource(composer, id)
}
