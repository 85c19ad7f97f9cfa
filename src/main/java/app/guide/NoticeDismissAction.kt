package app.guide

/**
 * Kind 1 confirms a pending notice and any other kind only clears it.
 */
class NoticeDismissAction(private val kind: Int, private val controller: NoticeController) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Does nothing if no notice is pending.
            1 -> {
                val notice = controller.noticeState.value
                if (notice != null) {
                    controller.noticeState.value = null
                    val app = controller.app
                    // The flag has to be stored before showNotice runs, because showNotice reads
                    // it and would otherwise just store the pair again.
                    app?.settings()?.prefs?.edit()?.putBoolean("notice", true)?.apply()
                    controller.showNotice(notice.first, notice.second)
                }
            }
            else -> controller.noticeState.value = null
        }
    }
}
