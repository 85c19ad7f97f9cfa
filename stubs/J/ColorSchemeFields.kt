// material3's ColorScheme colours by their lost names (its fields in declaration order: `b` onPrimary, `q` onSurface),
// each as its packed value, as compiled calls pass colours.
package J

import androidx.compose.material3.ColorScheme

val ColorScheme.b: Long get() = onPrimary.value.toLong()
val ColorScheme.q: Long get() = onSurface.value.toLong()
