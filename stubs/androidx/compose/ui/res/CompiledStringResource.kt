// Compose UI's stringResource(id) in the compiled form (the composer after the id) that hand-compiled bodies call.
package androidx.compose.ui.res

import androidx.compose.runtime.Composer
import app.compose.composed

fun stringResource(id: Int, composer: Composer): String = composed(composer) { stringResource(id) }
