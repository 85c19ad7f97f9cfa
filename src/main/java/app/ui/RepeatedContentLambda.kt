/*
 * Composable lambda that calls showAnimatedContent again with the captured flags and content. It
 * passes changedFlags with the lowest bit set, run through L.r_2.Z, plus defaultFlags unchanged.
 */
package app.ui

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal class RepeatedContentLambda(
    val isEnabled: Boolean,
    val content: () -> Unit,
    val isSelected: Boolean,
    val changedFlags: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val i = L.r_2.Z(changedFlags or 1)
        showAnimatedContent(isEnabled, content, isSelected, composer, i, defaultFlags)
    }
}
