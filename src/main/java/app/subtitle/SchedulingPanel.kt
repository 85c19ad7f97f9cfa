package app.subtitle

import androidx.compose.runtime.Composer
import app.guide.NoticeContentLambda
import app.guide.NoticeController
import app.ui.composeWith

/**
 * The guide's recording notice ([NoticeOverlay]) in its compiled form, under the name that its restart lambda,
 * [NoticeContentLambda], calls again: it draws in a restart group whose scope is that lambda.
 */
fun schedulingPanel(controller: NoticeController, composer: Composer, changedBits: Int) {
    val group = composer.startRestartGroup(-1838524367)
    composeWith(group) { NoticeOverlay(controller) }
    group.endRestartGroup()?.updateScope(NoticeContentLambda(0, controller, changedBits))
}
