// The lost names of Compose UI's stringResource in its compiled forms (StringResources_androidKt:
// the composer first, or the format arguments then the composer).
package app.util

import androidx.compose.runtime.Composer
import app.math.AppUi

fun stringRes(composer: Composer, id: Int): String = AppUi.stringResource(composer, id)

fun formatStringRes(id: Int, args: Array<Any?>, composer: Composer): String = AppUi.formattedStringResource(id, args, composer)
