/*
 * Converts between Android's ColorSpace and the e0.c_2 model in both directions. Each of the
 * sixteen ColorSpace.Named spaces maps to a fixed e0.d_2 constant and back to the same named
 * space. Any other RGB space is copied field by field into an e0.p_2 and rebuilt through
 * ColorSpaceFactory. Input matched by neither path falls back: an unnamed non-RGB space becomes
 * e0.d_2.c, and an unrecognised spec becomes Android's SRGB.
 */
package app.functions2

import android.graphics.ColorSpace

object ColorSpaceConverter {

    /**
     * Named spaces are recognised by id, which for a space from ColorSpace.get(Named.X) equals X's
     * ordinal; for example, DISPLAY_P3 lands on e0.d_2.j.
     */
    fun fromAndroidColorSpace(cs: ColorSpace): e0.c_2 {
        return when (cs.id) {
            ColorSpace.Named.SRGB.ordinal -> e0.d_2.c
            ColorSpace.Named.ACES.ordinal -> e0.d_2.o
            ColorSpace.Named.ACESCG.ordinal -> e0.d_2.p
            ColorSpace.Named.ADOBE_RGB.ordinal -> e0.d_2.m
            ColorSpace.Named.BT2020.ordinal -> e0.d_2.h
            ColorSpace.Named.BT709.ordinal -> e0.d_2.g
            ColorSpace.Named.CIE_LAB.ordinal -> e0.d_2.r
            ColorSpace.Named.CIE_XYZ.ordinal -> e0.d_2.q
            ColorSpace.Named.DCI_P3.ordinal -> e0.d_2.i
            ColorSpace.Named.DISPLAY_P3.ordinal -> e0.d_2.j
            ColorSpace.Named.EXTENDED_SRGB.ordinal -> e0.d_2.e
            ColorSpace.Named.LINEAR_EXTENDED_SRGB.ordinal -> e0.d_2.f
            ColorSpace.Named.LINEAR_SRGB.ordinal -> e0.d_2.d
            ColorSpace.Named.NTSC_1953.ordinal -> e0.d_2.k
            ColorSpace.Named.PRO_PHOTO_RGB.ordinal -> e0.d_2.n
            ColorSpace.Named.SMPTE_C.ordinal -> e0.d_2.l
            else -> {
                // Only ColorSpace.Rgb exposes primaries, transform and transfer parameters, so any
                // other unnamed space gets e0.d_2.c, the same value an SRGB input gets.
                if (cs is ColorSpace.Rgb) {
                    val matrix = cs.primaries
                    val mat3 = cs.transform
                    val tp = cs.transferParameters
                    // transferParameters is null when the transfer functions are not parametric,
                    // which leaves xyY null; otherwise g is passed first, followed by a through f.
                    val xyY = if (tp != null) e0.q_2(tp.g, tp.a, tp.b, tp.c, tp.d, tp.e, tp.f) else null

                    // A three-component white point is XYZ and is reduced to xy chromaticity.
                    val wp = cs.whitePoint
                    // For example, an XYZ white of (0.9505, 1.0, 1.089) sums to 3.0395, which
                    // gives x ≈ 0.3127 and y ≈ 0.3290.
                    val chroma = if (wp.size == 3) {
                        val sum = wp[0] + wp[1] + wp[2]
                        val x = wp[0] / sum
                        val y = wp[1] / sum
                        e0.r_2(x, y)
                    } else {
                        // Any other length is taken as xy already, and only its first two entries
                        // are read.
                        e0.r_2(wp[0], wp[1])
                    }

                    // The Android id goes in last, so an unnamed space keeps it alongside the
                    // copied name, primaries, white point and transform.
                    e0.p_2(
                        cs.name,
                        matrix,
                        chroma,
                        mat3,
                        RgbFn(cs, 0),
                        RgbFn(cs, 1),
                        ColorSpaceNative.minValue(cs),
                        ColorSpaceNative.maxValue(cs),
                        xyY,
                        cs.id
                    )
                } else e0.d_2.c
            }
        }
    }

    /**
     * This reverses fromAndroidColorSpace. The when compares by equality, so each e0.d_2 constant
     * returns ColorSpace.get of the named space it came from.
     */
    fun toAndroidColorSpace(spec: e0.c_2): ColorSpace {
        return when (spec) {
            e0.d_2.c -> ColorSpace.get(ColorSpace.Named.SRGB)
            e0.d_2.o -> ColorSpace.get(ColorSpace.Named.ACES)
            e0.d_2.p -> ColorSpace.get(ColorSpace.Named.ACESCG)
            e0.d_2.m -> ColorSpace.get(ColorSpace.Named.ADOBE_RGB)
            e0.d_2.h -> ColorSpace.get(ColorSpace.Named.BT2020)
            e0.d_2.g -> ColorSpace.get(ColorSpace.Named.BT709)
            e0.d_2.r -> ColorSpace.get(ColorSpace.Named.CIE_LAB)
            e0.d_2.q -> ColorSpace.get(ColorSpace.Named.CIE_XYZ)
            e0.d_2.i -> ColorSpace.get(ColorSpace.Named.DCI_P3)
            e0.d_2.j -> ColorSpace.get(ColorSpace.Named.DISPLAY_P3)
            e0.d_2.e -> ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB)
            e0.d_2.f -> ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB)
            e0.d_2.d -> ColorSpace.get(ColorSpace.Named.LINEAR_SRGB)
            e0.d_2.k -> ColorSpace.get(ColorSpace.Named.NTSC_1953)
            e0.d_2.n -> ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB)
            e0.d_2.l -> ColorSpace.get(ColorSpace.Named.SMPTE_C)
            else -> {
                // An e0.p_2 is rebuilt as a new Rgb space, while any other spec becomes SRGB and
                // does not round-trip.
                if (spec is e0.p_2) {
                    val white = spec.d.a()

                    // Parameters are built only when spec.g is non-null, and its fields go in as b
                    // through g and then a.
                    val params: ColorSpace.Rgb.TransferParameters? = spec.g?.let { tf ->
                        ColorSpaceFactory.prepareTransferParameters()
                        ColorSpaceFactory.createTransferParameters(
                            tf.b,
                            tf.c,
                            tf.d,
                            tf.e,
                            tf.f,
                            tf.g,
                            tf.a
                        )
                    }

                    // prepareRgb runs once before whichever create call follows, and both calls
                    // share spec.a, spec.h and the white point.
                    ColorSpaceFactory.prepareRgb()

                    if (params != null) {
                        ColorSpaceFactory.createRgb(
                            spec.a,
                            spec.h,
                            white,
                            params
                        )
                    } else {
                        val l = spec.l
                        val clamped_g = TransferFn(l, 0)
                        val clamped_f = TransferFn(spec.o, 1)
                        ColorSpaceFactory.createRgbWithFunctions(
                            spec.a,
                            spec.h,
                            white,
                            clamped_g,
                            clamped_f,
                            spec.e,
                            spec.f
                        )
                    }
                } else ColorSpace.get(ColorSpace.Named.SRGB)
            }
        }
    }
}
