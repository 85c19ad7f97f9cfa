@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")

// What ColorSpaceConverter (Compose's Android colour space conversion) calls under lost names: the ColorSpaces
// constants, Rgb's and WhitePoint's members (name, primaries, white point as XYZ, transfer parameters, the original
// transfer functions, range), and Android's ColorSpace.Rgb pieces it builds with (its range, transfer functions and
// constructors, API 26), as Compose's conversion reads and builds them.
package app.functions2

import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.graphics.colorspace.WhitePoint
import java.util.function.DoubleUnaryOperator

val ColorSpaces.c: ColorSpace get() = Srgb
val ColorSpaces.d: ColorSpace get() = LinearSrgb
val ColorSpaces.e: ColorSpace get() = ExtendedSrgb
val ColorSpaces.f: ColorSpace get() = LinearExtendedSrgb
val ColorSpaces.g: ColorSpace get() = Bt709
val ColorSpaces.h: ColorSpace get() = Bt2020
val ColorSpaces.i: ColorSpace get() = DciP3
val ColorSpaces.j: ColorSpace get() = DisplayP3
val ColorSpaces.k: ColorSpace get() = Ntsc1953
val ColorSpaces.l: ColorSpace get() = SmpteC
val ColorSpaces.m: ColorSpace get() = AdobeRgb
val ColorSpaces.n: ColorSpace get() = ProPhotoRgb
val ColorSpaces.o: ColorSpace get() = Aces
val ColorSpaces.p: ColorSpace get() = Acescg
val ColorSpaces.q: ColorSpace get() = CieXyz
val ColorSpaces.r: ColorSpace get() = CieLab

val Rgb.a: String get() = name
val Rgb.h: FloatArray get() = primaries
val Rgb.d: WhitePoint get() = whitePoint
val Rgb.g: e0.q_2? get() = transferParameters?.let { e0.q_2(it.gamma, it.a, it.b, it.c, it.d, it.e, it.f) }
val Rgb.l: DoubleFunction get() = oetfOrig
val Rgb.o: DoubleFunction get() = eotfOrig
val Rgb.e: Float get() = getMinValue(0)
val Rgb.f: Float get() = getMaxValue(0)

fun WhitePoint.a(): FloatArray = toXyz()

/** An Android RGB space's transfer function as Compose's: kind 0 the OETF, else the EOTF. */
class RgbFn(private val space: android.graphics.ColorSpace.Rgb, private val kind: Int) : DoubleFunction {
    override fun invoke(x: Double): Double = if (kind == 0) space.oetf.applyAsDouble(x) else space.eotf.applyAsDouble(x)
}

/** Compose's transfer function as Android's (kind 0 the OETF, 1 the EOTF). */
class TransferFn(private val function: DoubleFunction, private val kind: Int) : DoubleUnaryOperator {
    override fun applyAsDouble(x: Double): Double = function.invoke(x)
}

object ColorSpaceNative {
    fun minValue(space: android.graphics.ColorSpace): Float = space.getMinValue(0)

    fun maxValue(space: android.graphics.ColorSpace): Float = space.getMaxValue(0)
}

object ColorSpaceFactory {
    fun prepareTransferParameters() {}

    fun createTransferParameters(a: Double, b: Double, c: Double, d: Double, e: Double, f: Double, g: Double) =
        android.graphics.ColorSpace.Rgb.TransferParameters(a, b, c, d, e, f, g)

    fun prepareRgb() {}

    fun createRgb(name: String, primaries: FloatArray, whitePoint: FloatArray, parameters: android.graphics.ColorSpace.Rgb.TransferParameters) =
        android.graphics.ColorSpace.Rgb(name, primaries, whitePoint, parameters)

    fun createRgbWithFunctions(name: String, primaries: FloatArray, whitePoint: FloatArray, oetf: DoubleUnaryOperator,
        eotf: DoubleUnaryOperator, min: Float, max: Float) = android.graphics.ColorSpace.Rgb(name, primaries, whitePoint, oetf, eotf, min, max)
}
