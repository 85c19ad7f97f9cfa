package app.recording

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File

/** Shares the given recordings through the system chooser */
fun shareRecordings(context: Context, list: List<File>) {
    val objFinishActivity = runCatching {
        // FileProvider throws for files outside its configured paths. runCatching
        // catches that, and the toast below is shown.
        val authority = context.packageName + ".recordings"
        val files = ArrayList<Uri>(list.size)

        for (obj in list) {
            files.add(FileProvider.getUriForFile(context, authority, obj))
        }

        val sendUris = ArrayList<Uri>(files)

        // One file uses SEND with a single stream. Any other count, including zero,
        // uses SEND_MULTIPLE.
        val attachmentIntent = if (sendUris.size == 1) {
            Intent("android.intent.action.SEND").putExtra("android.intent.extra.STREAM", sendUris.first() as Parcelable)
        } else {
            Intent("android.intent.action.SEND_MULTIPLE").putParcelableArrayListExtra("android.intent.extra.STREAM", sendUris)
        }

        attachmentIntent.type = "video/mp2t"
        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, letting the receiving app read the
        // content URIs.
        attachmentIntent.addFlags(1)

        // NEW_TASK is required when context is not an Activity.
        val createChooser = Intent.createChooser(attachmentIntent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(createChooser)
    }

    // Any failure in building or starting the chooser ends in a long toast.
    if (objFinishActivity.exceptionOrNull() != null) {
        Toast.makeText(context, 2131558951, Toast.LENGTH_LONG).show()
    }
}
