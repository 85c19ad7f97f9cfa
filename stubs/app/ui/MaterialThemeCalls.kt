// Material3's MaterialTheme.colorScheme and typography in the compiled form (getColorScheme(composer,
// changed) and getTypography) that the hand-compiled bodies of app.ui call.
package app.ui

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import app.compose.composed

fun MaterialTheme.colorScheme(composer: Composer): ColorScheme = composed(composer) { MaterialTheme.colorScheme }

fun MaterialTheme.typography(composer: Composer): Typography = composed(composer) { MaterialTheme.typography }
