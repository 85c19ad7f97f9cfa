@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

// Foundation's internal text field minimum size under its lost names, as SeasonItemLambda's copy of textFieldMinSize
// reads it: `B0_2` the remembered TextFieldSize (layout direction, density, font resolver, style, typeface and the
// packed minimum size `f`), `C0_2` its layout's placement (the child at the origin) and `n0_2.b` computeSizeForDefaultText.
package D

import androidx.compose.foundation.text.computeSizeForDefaultText
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class B0_2 {
    @JvmField var a: LayoutDirection? = null
    @JvmField var b: Density? = null
    @JvmField var c: FontFamily.Resolver? = null
    @JvmField var d: TextStyle? = null
    @JvmField var e: Any? = null
    @JvmField var f: Long = 0L
}

class C0_2(private val placeable: Placeable, private val kind: Int) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) = with(scope) { placeable.placeRelative(0, 0) }
}

object n0_2 {
    @JvmStatic
    fun b(style: TextStyle, density: Density, fontFamilyResolver: FontFamily.Resolver): Long =
        computeSizeForDefaultText(style, density, fontFamilyResolver).packedValue
}
