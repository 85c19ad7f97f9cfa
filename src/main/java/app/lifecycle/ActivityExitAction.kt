/*
 * Callback that calls retry on the activity for kind 0 and finishAffinity for any other kind.
 */
package app.lifecycle

import eu.talmevio.iptv.MainActivity

class ActivityExitAction(
    private val activity: MainActivity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.retry()
            else -> activity.finishAffinity()
        }
    }
}
