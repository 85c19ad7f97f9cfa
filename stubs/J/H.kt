// Stands in for material3's ColorScheme under its lost name: `H(...)` is its constructor as the compiled call passes it,
// each colour as its packed value.
package J

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

typealias H = ColorScheme

fun H(
    primary: Long, onPrimary: Long, primaryContainer: Long, onPrimaryContainer: Long, inversePrimary: Long,
    secondary: Long, onSecondary: Long, secondaryContainer: Long, onSecondaryContainer: Long,
    tertiary: Long, onTertiary: Long, tertiaryContainer: Long, onTertiaryContainer: Long,
    background: Long, onBackground: Long, surface: Long, onSurface: Long, surfaceVariant: Long, onSurfaceVariant: Long,
    surfaceTint: Long, inverseSurface: Long, inverseOnSurface: Long,
    error: Long, onError: Long, errorContainer: Long, onErrorContainer: Long,
    outline: Long, outlineVariant: Long, scrim: Long,
    surfaceBright: Long, surfaceContainer: Long, surfaceContainerHigh: Long, surfaceContainerHighest: Long,
    surfaceContainerLow: Long, surfaceContainerLowest: Long, surfaceDim: Long,
): ColorScheme = ColorScheme(
    c(primary), c(onPrimary), c(primaryContainer), c(onPrimaryContainer), c(inversePrimary),
    c(secondary), c(onSecondary), c(secondaryContainer), c(onSecondaryContainer),
    c(tertiary), c(onTertiary), c(tertiaryContainer), c(onTertiaryContainer),
    c(background), c(onBackground), c(surface), c(onSurface), c(surfaceVariant), c(onSurfaceVariant),
    c(surfaceTint), c(inverseSurface), c(inverseOnSurface),
    c(error), c(onError), c(errorContainer), c(onErrorContainer),
    c(outline), c(outlineVariant), c(scrim),
    c(surfaceBright), c(surfaceContainer), c(surfaceContainerHigh), c(surfaceContainerHighest),
    c(surfaceContainerLow), c(surfaceContainerLowest), c(surfaceDim),
)

private fun c(packed: Long) = Color(packed.toULong())
