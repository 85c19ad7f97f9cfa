package app.compose

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.ui.DispatchLambda2

/**
 * A playlist file chosen in the source form, as the form's launcher hands it on: the tree's DispatchLambda2 kind 26
 * (the URI becomes the source's URL, kept readable for later refreshes, and its file name the source's name while none
 * is typed).
 */
fun applyPickedFile(context: Context, uri: Uri?, url: MutableState<String>, name: MutableState<String>) {
    DispatchLambda2(context, url, name, 26).invoke(uri)
}
