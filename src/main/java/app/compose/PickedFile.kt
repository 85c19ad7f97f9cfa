package app.compose

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState

/**
 * A playlist file chosen in the source form: its URI becomes the source's URL (kept readable for
 * later refreshes), and its file name the source's name while none is typed.
 */
fun applyPickedFile(context: Context, uri: Uri?, url: MutableState<String>, name: MutableState<String>) {
    if (uri == null) return
    runCatching { context.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION) }
    url.value = uri.toString()
    if (name.value.isBlank()) name.value = uri.lastPathSegment?.substringAfterLast('/')?.substringBeforeLast('.').orEmpty()
}
