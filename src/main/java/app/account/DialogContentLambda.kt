/*
 * Provides five fixed composable dialog pieces, each chosen by an index set at construction. Index
 * 0 draws an AlertDialogKt icon from an image, a resolved string and the app tint, while indices 1
 * to 4 each show one resolved string as Text.
 */
package app.account

import androidx.compose.runtime.Composable
import app.icons.ComposeContextHolder
import app.layout.AlertDialogKt
import app.layout.Text
import app.subtitle.StringResources
import app.ui2.AppColors

/**
 * The private constructor means only the five companion instances exist, so index is always 0 to 4
 * and the else branch only ever handles 4.
 */
internal class DialogContentLambda private constructor(private val index: Int) {

    companion object {
        val first = DialogContentLambda(0)
        val second = DialogContentLambda(1)
        val third = DialogContentLambda(2)
        val fourth = DialogContentLambda(3)
        val fifth = DialogContentLambda(4)
    }

    @Composable
    operator fun invoke() {
        when (index) {
            0 -> AlertDialogKt.icon(
                scanner = ComposeContextHolder.image(),
                title = StringResources.resolve(2131559011),
                color = AppColors.tint
            )
            1 -> Text(StringResources.resolve(2131559058))
            2 -> Text(StringResources.resolve(2131559057))
            3 -> Text(StringResources.resolve(2131559040))
            else -> Text(StringResources.resolve(2131559041))
        }
    }
}
