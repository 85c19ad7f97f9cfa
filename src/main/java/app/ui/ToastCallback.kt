package app.ui

import android.content.Context
import android.widget.Toast
import app.R
import app.download.AlreadyThereResult
import app.download.DownloadFailed
import app.download.DownloadStarted

/** Tells how a download of the playing item was queued (kind 0 a catalogue title, 1 a stream URL). */
class ToastCallback(val context: Context, val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val text = when (result) {
            is DownloadStarted -> R.string.download_queued
            is AlreadyThereResult -> R.string.download_already_there
            DownloadFailed -> R.string.download_cap_reached
            else -> return
        }
        Toast.makeText(context, context.getString(text), Toast.LENGTH_SHORT).show()
    }
}
