/*
 * Composable content lambda that renders schedulingPanel for its controller.
 */
package app.guide

import androidx.compose.runtime.Composer
import app.subtitle.schedulingPanel

class NoticeContentLambda(
    private val kind: Int,
    private val controller: NoticeController,
    private val changedBits: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Both branches make the same call, and each sets the lowest bit of the stored
        // changedBits; the composer-supplied changed value is not used.
        when (kind) {
            0 ->
                schedulingPanel(controller = controller, composer = composer, changedBits = changedBits or 1)
            else ->
                schedulingPanel(controller = controller, composer = composer, changedBits = changedBits or 1)
        }
    }
}
