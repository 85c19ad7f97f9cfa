// Stands in for foundation's PaddingKt under a lost name (R8 merged it with OffsetKt and IntrinsicKt): `b` PaddingValues(all),
// `d` and `e` calculateEndPadding and calculateStartPadding, `i` padding(all), `j` padding(horizontal, vertical), `k` and `m` padding's defaults forms (the mask's bits say which
// sides take their default, 0.dp), `n` IntrinsicKt's width(IntrinsicSize.Max), the constant folded into the call. Dp
// arguments come as their float values, as in the compiled calls (or as whole dp, as UpdateToast gives them); `g`
// OffsetKt's offset(x, y) in its defaults form (the mask's bit 1 gives y its default, 0.dp).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object a_2 {
    @JvmStatic
    fun g(modifier: Modifier, x: Float, y: Float, defaults: Int): Modifier =
        modifier.offset(x.dp, if (defaults and 2 != 0) 0.dp else y.dp)

    @JvmStatic
    fun b(all: Float): PaddingValues = PaddingValues(all.dp)

    @JvmStatic
    fun i(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    @JvmStatic
    fun j(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    @JvmStatic
    fun k(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier = modifier.padding(
        if (defaults and 1 != 0) 0.dp else horizontal.dp,
        if (defaults and 2 != 0) 0.dp else vertical.dp
    )

    @JvmStatic
    fun m(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier = modifier.padding(
        if (defaults and 1 != 0) 0.dp else start.dp,
        if (defaults and 2 != 0) 0.dp else top.dp,
        if (defaults and 4 != 0) 0.dp else end.dp,
        if (defaults and 8 != 0) 0.dp else bottom.dp
    )

    // The same two in source form, with Dp arguments.
    fun j(modifier: Modifier, horizontal: Dp, vertical: Dp): Modifier = j(modifier, horizontal.value, vertical.value)

    fun m(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp, defaults: Int): Modifier =
        m(modifier, start.value, top.value, end.value, bottom.value, defaults)

    @JvmStatic
    fun n(modifier: Modifier): Modifier = modifier.width(IntrinsicSize.Max)

    @JvmStatic
    fun i(modifier: Modifier, all: Int): Modifier = modifier.padding(all.dp)

    @JvmStatic
    fun j(modifier: Modifier, horizontal: Int, vertical: Int): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    @JvmStatic
    fun d(padding: PaddingValues, layoutDirection: androidx.compose.ui.unit.LayoutDirection): Float = padding.calculateEndPadding(layoutDirection).value

    @JvmStatic
    fun e(padding: PaddingValues, layoutDirection: androidx.compose.ui.unit.LayoutDirection): Float = padding.calculateStartPadding(layoutDirection).value
}
