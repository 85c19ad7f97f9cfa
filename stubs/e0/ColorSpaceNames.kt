@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")

// Compose's colour spaces under the lost names that app/functions2/ColorSpaceConverter (a copy of Compose's Android
// colour space conversion) uses: ColorSpace, ColorSpaces, Rgb (built through its internal ten-argument constructor),
// WhitePoint. TransferParameters stands here under its lost field names, in its declaration order: `a` is the gamma,
// `b` to `g` are Compose's `a` to `f`; p_2 hands them on to Compose's.
package e0

import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.graphics.colorspace.TransferParameters

typealias c_2 = androidx.compose.ui.graphics.colorspace.ColorSpace
typealias d_2 = androidx.compose.ui.graphics.colorspace.ColorSpaces
typealias p_2 = Rgb
typealias r_2 = androidx.compose.ui.graphics.colorspace.WhitePoint

class q_2(
    @JvmField val a: Double,
    @JvmField val b: Double,
    @JvmField val c: Double,
    @JvmField val d: Double,
    @JvmField val e: Double,
    @JvmField val f: Double,
    @JvmField val g: Double,
)

fun p_2(name: String, primaries: FloatArray, whitePoint: r_2, transform: FloatArray?, oetf: DoubleFunction, eotf: DoubleFunction,
    min: Float, max: Float, parameters: q_2?, id: Int): Rgb =
    Rgb(name, primaries, whitePoint, transform, oetf, eotf, min, max,
        parameters?.let { TransferParameters(it.a, it.b, it.c, it.d, it.e, it.f, it.g) }, id)
