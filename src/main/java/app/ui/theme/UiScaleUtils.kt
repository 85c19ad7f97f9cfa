/*
 * Turns a scale setting string into scaled typography, density and row scale for the content it
 * wraps. provideScaledContent detects a TV device, picks a UiScale from the TV or the phone table,
 * rescales every default text style through ScaledScaleTextStyle, and clamps the font scale. Each
 * step reuses the value from P() unless its keys changed or P() returned the empty marker; in that
 * case it recomputes the value and passes it to k0. The results are provided to a kind-0
 * ThemedContentLambda, and a ScaledContentLambda holding the same arguments goes into scope.d.
 */
package app.ui.theme

import A0.*
import A0.A_2
import F0.*
import F0.k_2
import J.*
import J.H
import J.Z1_2
import L.*
import L.l_2
import L.m_2
import L.q0_2
import L.q_2
import L.r_2
import M0.*
import M0.n_2
import android.app.UiModeManager
import android.content.Context
import app.ui2.AppColors
import app.functions2.C_2
import kotlin.math.max
import kotlin.math.min
import t0.P_2
import t0.f0_2

object UiScaleUtils {
    val defaultColor: Long = AppColors.f
    val accentColor: Long = AppColors.m
    val textStyle: H = H(
        defaultColor,
        AppColors.h,
        AppColors.d,
        AppColors.i,
        K.b_2.c,
        AppColors.g,
        AppColors.h,
        K.b_2.k,
        K.b_2.g,
        K.b_2.s,
        K.b_2.h,
        K.b_2.t,
        K.b_2.i,
        AppColors.a,
        AppColors.i,
        AppColors.b,
        AppColors.i,
        AppColors.c,
        AppColors.j,
        defaultColor,
        K.b_2.d,
        K.b_2.b,
        accentColor,
        K.b_2.e,
        K.b_2.a,
        K.b_2.f,
        AppColors.e,
        AppColors.e,
        K.b_2.j,
        K.b_2.l,
        K.b_2.r,
        K.b_2.m,
        K.b_2.n,
        K.b_2.o,
        K.b_2.p,
        K.b_2.q
    )
    val defaultTypography: Z1_2 = Z1_2()

    fun provideScaledContent(scaled: Boolean, scale: String, content: T.a_2, composer: m_2, changed: Int) {
        var restartScaled = scaled
        val composerImpl = composer as q_2
        composerImpl.a0(402455540)
        // When changed has no bits under 0x70, g(scale) decides: it adds 32 if it reports true and
        // 16 if false. Content is handled the same way with i(content), adding 256 or 128.
        var dirty = if ((changed and 0x70) == 0) (if (composerImpl.g(scale)) 32 else 16) or changed else changed
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composerImpl.i(content)) 256 else 128)
        }
        // 144 is 16 plus 128, the results for an unchanged scale and an unchanged content. The
        // body is skipped through U() only when that holds, the other masked bits are clear and
        // G() is true.
        if ((dirty and 0x2d1) == 144 && composerImpl.G()) {
            composerImpl.U()
        } else {
            val context = composerImpl.m(P_2.b) as Context
            composerImpl.Z(-1827904679)
            val contextChanged = composerImpl.g(context)
            // TV detection reruns only when g(context) reports true or nothing is stored yet.
            var tvModeValue: Any? = composerImpl.P()
            val empty = l_2.a
            if (contextChanged || tvModeValue === empty) {
                // A television UI mode or a leanback device counts as TV
                val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
                val isTelevision = uiModeManager != null && uiModeManager.currentModeType == 4
                val hasLeanback = context.packageManager.hasSystemFeature("android.software.leanback")
                tvModeValue = isTelevision || hasLeanback
                composerImpl.k0(tvModeValue)
            }
            val tvMode = tvModeValue as Boolean
            composerImpl.t(false)

            composerImpl.Z(-1827900744)
            // The preset depends on both scale (bit 32 of dirty) and tvMode.
            val scaleChanged = ((dirty and 0x70) == 32) or composerImpl.h(tvMode)
            var scaleValue: Any? = composerImpl.P()
            if (scaleChanged || scaleValue === empty) {
                // In both tables type rises from ordinal 0 to 4. Ordinals 0 and 1 pin both
                // font-scale bounds to 1.0 and set minSp to 8 or 11. Ordinals 2 to 4 use the short
                // constructor.
                val mode = ModeType.fromValue(scale)
                scaleValue = if (tvMode) {
                    when (mode.ordinal) {
                        0 -> UiScale(0.53f, 0.72f, 1.0f, 1.0f, 8f)
                        1 -> UiScale(0.72f, 0.72f, 1.0f, 1.0f, 11f)
                        2 -> UiScale(0.9f, 0.9f, 1.0f)
                        3 -> UiScale(1.0f, 1.0f, 1.15f)
                        4 -> UiScale(1.15f, 1.12f, 1.3f)
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    when (mode.ordinal) {
                        0 -> UiScale(0.55f, 0.68f, 1.0f, 1.0f, 8f)
                        1 -> UiScale(0.7f, 0.68f, 1.0f, 1.0f, 11f)
                        2 -> UiScale(0.8f, 0.75f, 1.0f)
                        3 -> UiScale(0.88f, 0.82f, 1.1f)
                        4 -> UiScale(1.0f, 1.0f, 1.3f)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                composerImpl.k0(scaleValue)
            }
            val scaleConfig = scaleValue as UiScale
            composerImpl.t(false)

            composerImpl.Z(-1827896698)
            val configChanged = composerImpl.g(scaleConfig)
            var typographyValue: Any? = composerImpl.P()
            if (configChanged || typographyValue === empty) {
                val type = scaleConfig.type
                val base = defaultTypography
                val minSp = scaleConfig.minSp
                // All 15 base styles are scaled by type with the same minSp. Styles a to g get
                // weight k_2.y; h, i and m get k_2.x; n and o get k_2.w. Styles j, k and l keep
                // their own weight, because null falls back to spanStyle.c.
                typographyValue = Z1_2(
                    ScaledScaleTextStyle(base.a, type, k_2.y, minSp),
                    ScaledScaleTextStyle(base.b, type, k_2.y, minSp),
                    ScaledScaleTextStyle(base.c, type, k_2.y, minSp),
                    ScaledScaleTextStyle(base.d, type, k_2.y, minSp),
                    ScaledScaleTextStyle(base.e, type, k_2.y, minSp),
                    ScaledScaleTextStyle(base.f, type, k_2.y, minSp),
                    ScaledScaleTextStyle(base.g, type, k_2.y, minSp),
                    ScaledScaleTextStyle(base.h, type, k_2.x, minSp),
                    ScaledScaleTextStyle(base.i, type, k_2.x, minSp),
                    ScaledScaleTextStyle(base.j, type, null, minSp),
                    ScaledScaleTextStyle(base.k, type, null, minSp),
                    ScaledScaleTextStyle(base.l, type, null, minSp),
                    ScaledScaleTextStyle(base.m, type, k_2.x, minSp),
                    ScaledScaleTextStyle(base.n, type, k_2.w, minSp),
                    ScaledScaleTextStyle(base.o, type, k_2.w, minSp)
                )
                composerImpl.k0(typographyValue)
            }
            val typography = typographyValue as Z1_2
            composerImpl.t(false)

            val localDensity = f0_2.e
            val density = composerImpl.m(localDensity) as M0.b_2
            composerImpl.Z(-1827887537)
            // Keyed on scaleConfig too, because the cap and the minimum come from the preset.
            val densityChanged = composerImpl.g(density) or composerImpl.g(scaleConfig)
            var densityValue: Any? = composerImpl.P()
            if (densityChanged || densityValue === empty) {
                val densityScale = density.a()
                // Font scale is capped, then raised to the configured minimum
                val fontScale = density.i().coerceAtMost(scaleConfig.fontScaleCap).coerceAtLeast(scaleConfig.minFontScale)
                // Only the second value is clamped. With cap 1.1 and minimum 0.85, a density.i()
                // of 1.5 becomes 1.1 and 0.7 becomes 0.85. Ordinals 0 and 1 always give 1.0.
                densityValue = M0.c_2(densityScale, fontScale)
                composerImpl.k0(densityValue)
            }
            val scaledDensity = densityValue as M0.b_2
            composerImpl.t(false)

            // The content sees the rebuilt density through f0_2.e and the row scale through
            // LocalRowScale.
            val densityProvided = localDensity.a(scaledDensity)
            val rowProvided = LocalRowScale.a(scaleConfig.row)
            val provided = arrayOf<q0_2>(densityProvided, rowProvided)
            // This is true only when the body ran; after a skip, the stored lambda keeps the
            // incoming scaled.
            restartScaled = true
            r_2.b(provided, T.f.b(composerImpl, -408383308, ThemedContentLambda(typography, content, 0)), composerImpl, 56)
        }
        // The stored lambda re-invokes this method with the same scale, the same content and the
        // original changed.
        val scope = composerImpl.x()
        if (scope != null) {
            scope.d = ScaledContentLambda(restartScaled, scale, content, changed, 0)
        }
    }

    /**
     * Size becomes max(size × scale, min(size, minSp)), so minSp raises small results but never
     * above the original size. Line height is multiplied by the final ratio, so it follows the
     * clamped size. For example, size 14, line height 20, scale 0.55 and minSp 8 give max(7.7, 8)
     * = 8, a ratio of 8/14 ≈ 0.571 and a line height of about 11.4. A size or line height that
     * a.a_2.A flags is kept as is.
     */
    fun ScaledScaleTextStyle(style: A_2, scale: Float, weight: k_2?, minSp: Float): A_2 {
        // Handle fontSize scaling and minimum size enforcement
        val spanStyle = style.a
        val scaledSizeSp = if (!a.a_2.A(spanStyle.b)) {
            max(n_2.c(spanStyle.b) * scale, min(n_2.c(spanStyle.b), minSp))
        } else {
            0.0f
        }
        val originalSize = spanStyle.b
        // Falls back to scale for a flagged or non-positive size, so the division never sees zero.
        val ratio = if (!a.a_2.A(originalSize) && n_2.c(originalSize) > 0.0f) scaledSizeSp / n_2.c(originalSize) else scale
        val fontSize = if (!a.a_2.A(originalSize)) a.a_2.G(4294967296L, scaledSizeSp) else originalSize

        // Handle lineHeight scaling
        val paragraphStyle = style.b
        val originalLineHeight = paragraphStyle.c
        val lineHeight = if (!a.a_2.A(originalLineHeight)) {
            a.a_2.G(4294967296L, n_2.c(originalLineHeight) * ratio)
        } else {
            originalLineHeight
        }

        // Create the modified TextStyle
        return A_2.a(
            style,
            0L,
            fontSize,
            weight ?: spanStyle.c,
            null,
            0L,
            lineHeight,
            null,
            null,
            16646137
        )
    }

    /**
     * Returns AppColors.u untouched, with the same Z and t(false) pairing used above.
     */
    fun currentUiScale(composer: m_2): C_2 {
        val composerImpl = composer as q_2
        composerImpl.Z(435112475)
        val value = AppColors.u
        composerImpl.t(false)
        return value
    }
}
