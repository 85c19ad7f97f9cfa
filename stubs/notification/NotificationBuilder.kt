// A lost library name: NotificationCompat.Builder, as the download worker fills its fields (icon, texts, flags, progress).
package notification

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat

class NotificationBuilder(context: Context, channelId: String) {
    private val builder = NotificationCompat.Builder(context, channelId)

    /** Holds the small icon and the flags until [build]. */
    val notification = Notification()
    var contentTitle: CharSequence? = null
    var contentText: CharSequence? = null
    var progressMax = 0
    var progress = 0
    var progressIndeterminate = false

    fun setFlag(mask: Int, value: Boolean) {
        notification.flags = if (value) notification.flags or mask else notification.flags and mask.inv()
    }

    /**
     * Only the ongoing bit of the flags reaches the built notification here, unlike
     * NotificationCompat.Builder, which carries over the flags it holds.
     */
    fun build(): Notification = builder
        .setSmallIcon(notification.icon)
        .setContentTitle(contentTitle)
        .setContentText(contentText)
        .setOngoing(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        .setProgress(progressMax, progress, progressIndeterminate)
        .build()

    companion object {
        private const val MAX_LENGTH = 5 * 1024

        fun limitCharSequenceLength(text: CharSequence?): CharSequence? =
            if (text != null && text.length > MAX_LENGTH) text.subSequence(0, MAX_LENGTH) else text
    }
}
