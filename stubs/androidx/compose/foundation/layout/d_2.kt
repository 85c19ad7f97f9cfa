// Stands in for foundation's SizeKt under a lost name: `c` fillMaxSize() (FillWholeMaxSize), `f` fillMaxWidth(fraction),
// `h` height, `n` size, `q` width, `r` widthIn(min, max), `b` defaultMinSize (the
// defaults mask's bits 0 and 1 leave the width and the height unspecified); `e` fillMaxSize(), `d` fillMaxHeight(), `g` fillMaxWidth() of a
// modifier. Dp arguments come as their float values, as in the compiled calls.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object d_2 {
    @JvmStatic
    fun b(modifier: Modifier, minWidth: Float, minHeight: Float, defaults: Int): Modifier = modifier.defaultMinSize(
        if (defaults and 1 != 0) androidx.compose.ui.unit.Dp.Unspecified else minWidth.dp,
        if (defaults and 2 != 0) androidx.compose.ui.unit.Dp.Unspecified else minHeight.dp,
    )

    @JvmStatic
    fun e(modifier: Modifier): Modifier = modifier.fillMaxSize()

    @JvmStatic
    fun d(modifier: Modifier): Modifier = modifier.fillMaxHeight()

    @JvmStatic
    fun g(modifier: Modifier): Modifier = modifier.fillMaxWidth()

    /** fillMaxWidth() of a modifier that R8's outline `k_2.F` hands on as Object. */
    @JvmStatic
    fun g(modifier: Any): Modifier = (modifier as Modifier).fillMaxWidth()

    @JvmField
    val c: Modifier = Modifier.fillMaxSize()

    @JvmStatic
    fun f(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    @JvmStatic
    fun h(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    @JvmStatic
    fun n(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    @JvmStatic
    fun n(modifier: Modifier, size: Int): Modifier = modifier.size(size.dp)

    /** size of a modifier that the compiled body holds as nullable (app.layout.ContentLambda). */
    @JvmStatic
    @JvmName("nOfNullable")
    fun n(modifier: Modifier?, size: Float): Modifier = (modifier ?: Modifier).size(size.dp)

    @JvmStatic
    fun q(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    @JvmStatic
    fun r(modifier: Modifier, min: Float, max: Int): Modifier = modifier.widthIn(min.dp, max.dp)
}
