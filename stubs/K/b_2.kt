@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // ColorDarkTokens is material3's internal object

// Stands in for material3's ColorDarkTokens under a lost name (the dark scheme's default colours), each colour as its
// packed value, as the compiled ColorScheme call takes it.
package K

import androidx.compose.material3.tokens.ColorDarkTokens
import androidx.compose.ui.graphics.Color

object b_2 {
    val a: Long = p(ColorDarkTokens.ErrorContainer)
    val b: Long = p(ColorDarkTokens.InverseOnSurface)
    val c: Long = p(ColorDarkTokens.InversePrimary)
    val d: Long = p(ColorDarkTokens.InverseSurface)
    val e: Long = p(ColorDarkTokens.OnError)
    val f: Long = p(ColorDarkTokens.OnErrorContainer)
    val g: Long = p(ColorDarkTokens.OnSecondaryContainer)
    val h: Long = p(ColorDarkTokens.OnTertiary)
    val i: Long = p(ColorDarkTokens.OnTertiaryContainer)
    val j: Long = p(ColorDarkTokens.Scrim)
    val k: Long = p(ColorDarkTokens.SecondaryContainer)
    val l: Long = p(ColorDarkTokens.SurfaceBright)
    val m: Long = p(ColorDarkTokens.SurfaceContainerHigh)
    val n: Long = p(ColorDarkTokens.SurfaceContainerHighest)
    val o: Long = p(ColorDarkTokens.SurfaceContainerLow)
    val p: Long = p(ColorDarkTokens.SurfaceContainerLowest)
    val q: Long = p(ColorDarkTokens.SurfaceDim)
    val r: Long = p(ColorDarkTokens.SurfaceContainer)
    val s: Long = p(ColorDarkTokens.Tertiary)
    val t: Long = p(ColorDarkTokens.TertiaryContainer)

    private fun p(color: Color): Long = color.value.toLong()
}
