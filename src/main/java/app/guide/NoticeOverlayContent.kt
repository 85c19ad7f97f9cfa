/*
 * Composable that shows the notice's confirm button (kind 0) or dismiss button (other kinds). Each
 * button gets its own cached NoticeDismissAction for the controller.
 */
package app.guide

import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache

class NoticeOverlayContent(
    private val kind: Int,
    private val controller: NoticeController,
) : (Composer, Int) -> Unit {
	override fun invoke(composer: Composer, changed: Int) {
		val controller = this@NoticeOverlayContent.controller
		when (kind) {
			0 -> {
				// Because the cache is keyed on whether the controller changed, the same action
				// object is reused across recompositions until a different controller is passed
				// in.
				val confirmAction = composer.cache(composer.changed(controller)) {
					NoticeDismissAction(1, controller)
				}
				J.L_2.j(
					confirmAction, null, false, null, null, null, null, null, null,
					DefaultBackoff.confirmContent, composer, 805306368, 510,
				)
			}
			else -> {
				val dismissAction = composer.cache(composer.changed(controller)) {
					// Kind 2 goes to NoticeDismissAction's else branch, which only clears
					// noticeState.
					NoticeDismissAction(2, controller)
				}
				J.L_2.j(
					dismissAction, null, false, null, null, null, null, null, null,
					DefaultBackoff.dismissContent, composer, 805306368, 510,
				)
			}
		}
	}
}
