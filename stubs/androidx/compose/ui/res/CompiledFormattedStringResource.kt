// Compose UI's stringResource(id, formatArgs) in the compiled form (the composer and the change bits after the
// arguments) that hand-compiled bodies call (app.ui.ErrorMessageContent).
package androidx.compose.ui.res

import androidx.compose.runtime.Composer
import app.compose.composed

@Suppress("UNUSED_PARAMETER")
fun stringResource(id: Int, formatArgs: Array<Any>, composer: Composer, changed: Int): String =
    composed(composer) { stringResource(id, *formatArgs) }
