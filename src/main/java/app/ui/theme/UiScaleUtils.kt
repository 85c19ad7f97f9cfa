package app.ui.theme

import android.app.UiModeManager
import android.content.Context
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp
import app.ui2.AppColors
import kotlin.math.max
import kotlin.math.min

@OptIn(InternalComposeApi::class)
object UiScaleUtils {
    val defaultColor = AppColors.primary
    val accentColor = AppColors.error
    // The colours the app does not set keep the dark scheme's defaults.
    val textStyle: ColorScheme = darkColorScheme(
        primary = defaultColor,
        onPrimary = AppColors.onPrimary,
        primaryContainer = AppColors.primaryContainer,
        onPrimaryContainer = AppColors.textPrimary,
        secondary = AppColors.secondary,
        onSecondary = AppColors.onPrimary,
        background = AppColors.background,
        onBackground = AppColors.textPrimary,
        surface = AppColors.surface,
        onSurface = AppColors.textPrimary,
        surfaceVariant = AppColors.surfaceVariant,
        onSurfaceVariant = AppColors.secondaryText,
        surfaceTint = defaultColor,
        error = accentColor,
        outline = AppColors.outline,
        outlineVariant = AppColors.outline
    )
    val defaultTypography: Typography = Typography()

    fun provideScaledContent(scaled: Boolean, scale: String, content: ComposableLambda, composer: Composer, changed: Int) {
        var restartScaled = scaled
        val composerImpl = composer.startRestartGroup(402455540)
        // When the caller left the scale bits blank, compare with the composer: 32 marks a changed
        // scale and 16 an unchanged one; content uses 256 and 128 the same way.
        var dirty = if ((changed and 0x70) == 0) (if (composerImpl.changed(scale)) 32 else 16) or changed else changed
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(content)) 256 else 128)
        }
        // Skipping happens only when scale and content are both unchanged and the composer allows
        // it.
        if ((dirty and 0x2d1) == 144 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            val context = composerImpl.consume(LocalContext) as Context
            composerImpl.startReplaceableGroup(-1827904679)
            val contextChanged = composerImpl.changed(context)
            var tvModeValue: Any? = composerImpl.rememberedValue()
            val empty = Composer.Empty
            // TV detection reruns only when the context changes or no earlier result is stored.
            if (contextChanged || tvModeValue === empty) {
                // A television UI mode or a leanback device counts as TV
                val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
                val isTelevision = uiModeManager != null && uiModeManager.currentModeType == 4
                val hasLeanback = context.packageManager.hasSystemFeature("android.software.leanback")
                tvModeValue = isTelevision || hasLeanback
                composerImpl.updateRememberedValue(tvModeValue)
            }
            val tvMode = tvModeValue as Boolean
            composerImpl.endReplaceableGroup()

            composerImpl.startReplaceableGroup(-1827900744)
            // The scale is recomputed when the scale string or the TV result changes.
            val scaleChanged = ((dirty and 0x70) == 32) or composerImpl.changed(tvMode)
            var scaleValue: Any? = composerImpl.rememberedValue()
            if (scaleChanged || scaleValue === empty) {
                val mode = ModeType.fromValue(scale)
                scaleValue = if (tvMode) {
                    when (mode.ordinal) {
                        // The two smallest modes also pin minFontScale to 1.0 and set a text floor
                        // of 8 or 11; the others keep the 0.85 and 0 defaults.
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
                composerImpl.updateRememberedValue(scaleValue)
            }
            val scaleConfig = scaleValue as UiScale
            composerImpl.endReplaceableGroup()

            composerImpl.startReplaceableGroup(-1827896698)
            val configChanged = composerImpl.changed(scaleConfig)
            var typographyValue: Any? = composerImpl.rememberedValue()
            // UiScale is a data class, so an equal config reuses the stored typography.
            if (configChanged || typographyValue === empty) {
                val type = scaleConfig.type
                val base = defaultTypography
                val minSp = scaleConfig.minSp
                // Fifteen styles are rebuilt from defaultTypography; a null weight keeps each
                // style's own weight.
                typographyValue = Typography(
                    ScaledScaleTextStyle(base.displayLarge, type, FontWeight.Bold, minSp),
                    ScaledScaleTextStyle(base.displayMedium, type, FontWeight.Bold, minSp),
                    ScaledScaleTextStyle(base.displaySmall, type, FontWeight.Bold, minSp),
                    ScaledScaleTextStyle(base.headlineLarge, type, FontWeight.Bold, minSp),
                    ScaledScaleTextStyle(base.headlineMedium, type, FontWeight.Bold, minSp),
                    ScaledScaleTextStyle(base.headlineSmall, type, FontWeight.Bold, minSp),
                    ScaledScaleTextStyle(base.titleLarge, type, FontWeight.Bold, minSp),
                    ScaledScaleTextStyle(base.titleMedium, type, FontWeight.SemiBold, minSp),
                    ScaledScaleTextStyle(base.titleSmall, type, FontWeight.SemiBold, minSp),
                    ScaledScaleTextStyle(base.bodyLarge, type, null, minSp),
                    ScaledScaleTextStyle(base.bodyMedium, type, null, minSp),
                    ScaledScaleTextStyle(base.bodySmall, type, null, minSp),
                    ScaledScaleTextStyle(base.labelLarge, type, FontWeight.SemiBold, minSp),
                    ScaledScaleTextStyle(base.labelMedium, type, FontWeight.Medium, minSp),
                    ScaledScaleTextStyle(base.labelSmall, type, FontWeight.Medium, minSp)
                )
                composerImpl.updateRememberedValue(typographyValue)
            }
            val typography = typographyValue as Typography
            composerImpl.endReplaceableGroup()

            val localDensity = LocalDensity
            val density = composerImpl.consume(localDensity)
            composerImpl.startReplaceableGroup(-1827887537)
            // Rebuilt when either the ambient density or the scale config changes.
            val densityChanged = composerImpl.changed(density) or composerImpl.changed(scaleConfig)
            var densityValue: Any? = composerImpl.rememberedValue()
            if (densityChanged || densityValue === empty) {
                val densityScale = density.density
                // Font scale is capped, then raised to the configured minimum
                val fontScale = density.fontScale.coerceAtMost(scaleConfig.fontScaleCap).coerceAtLeast(scaleConfig.minFontScale)
                densityValue = Density(densityScale, fontScale)
                composerImpl.updateRememberedValue(densityValue)
            }
            val scaledDensity = densityValue as Density
            composerImpl.endReplaceableGroup()

            // Content sees the scaled density and the row factor instead of the ambient ones.
            val densityProvided = localDensity provides scaledDensity
            val rowProvided = LocalRowScale provides scaleConfig.row
            val provided = arrayOf<ProvidedValue<*>>(densityProvided, rowProvided)
            restartScaled = true
            // CompositionLocalProvider(provided, content) as the runtime writes it.
            composerImpl.startProviders(provided)
            composableLambda(composerImpl, -408383308, true, ThemedContentLambda(typography, content, 0))
                .invoke(composerImpl, (56 shr 3) and 14)
            composerImpl.endProviders()
        }
        // Recomposition restarts through this lambda with the original scale, content and
        // changed flags.
        composerImpl.endRestartGroup()?.updateScope(ScaledContentLambda(restartScaled, scale, content, changed, 0))
    }

    /**
     * Example with scale 0.55 and minSp 8: size 16 gives max(8.8, 8) = 8.8, size 12 gives max(6.6,
     * 8) = 8, and size 6 stays 6 because the floor never exceeds the original size.
     */
    fun ScaledScaleTextStyle(style: TextStyle, scale: Float, weight: FontWeight?, minSp: Float): TextStyle {
        // Handle fontSize scaling and minimum size enforcement
        val originalSize = style.fontSize
        val scaledSizeSp = if (!originalSize.isUnspecified) {
            max(originalSize.value * scale, min(originalSize.value, minSp))
        } else {
            0.0f
        }
        // Line height follows the actual size change, floor included: 12 to 8 is a ratio of 0.667,
        // so a line height of 18 becomes 12. A zero size falls back to scale.
        val ratio = if (!originalSize.isUnspecified && originalSize.value > 0.0f) scaledSizeSp / originalSize.value else scale
        val fontSize = if (!originalSize.isUnspecified) scaledSizeSp.sp else originalSize

        // Handle lineHeight scaling
        val originalLineHeight = style.lineHeight
        val lineHeight: TextUnit = if (!originalLineHeight.isUnspecified) {
            (originalLineHeight.value * ratio).sp
        } else {
            originalLineHeight
        }

        // Create the modified TextStyle
        return style.copy(fontSize = fontSize, fontWeight = weight ?: style.fontWeight, lineHeight = lineHeight)
    }
}
