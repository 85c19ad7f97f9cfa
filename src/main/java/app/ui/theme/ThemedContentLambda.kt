package app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

@Suppress("UNCHECKED_CAST")
class ThemedContentLambda(
    val typography: Typography,
    val content: ComposableLambda,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val body = content as @Composable () -> Unit
        when (kind) {
    0 -> {
        // Skips only when the changed bits mark nothing new and the composer reports that it can
        // skip.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val theme: @Composable () -> Unit = { MaterialTheme(UiScaleUtils.textStyle, typography = typography, content = body) }
            (theme as (Composer, Int) -> Unit).invoke(composer, 6)
        }
    }
    else -> {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val styled: @Composable () -> Unit = { ProvideTextStyle(typography.bodyLarge, body) }
            (styled as (Composer, Int) -> Unit).invoke(composer, 0)
        }
    }
}
    }
}
