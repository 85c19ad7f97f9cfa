package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** HomeScreenKt's [showLabel] under the name that ChipRowContent calls it by (the same three arguments). */
@Composable
fun ScreenFrame(title: String, size: Float, subtitle: String) = showLabel(title, size, subtitle)

/**
 * HomeScreenKt's [showAnimatedContent] in the compiled form that RepeatedContentLambda, its restart lambda, calls:
 * bit 4 of [defaults] leaves `animate` at its default.
 */
fun showAnimatedContent(visible: Boolean, content: () -> Unit, animate: Boolean, composer: Composer, changed: Int, defaults: Int) =
    composeWith(composer) { showAnimatedContent(visible, content, if (defaults and 4 != 0) false else animate) }
