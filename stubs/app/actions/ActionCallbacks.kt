// The file picker's launcher (activity's ActivityResultLauncher of OpenDocument's MIME types) under the lost name
// that the source form and the full-screen player's key handler give it; `launch()` opens it for any file type.
package app.actions

import androidx.activity.result.ActivityResultLauncher

typealias ActionCallbacks = ActivityResultLauncher<Array<String>>

fun ActionCallbacks.launch() = launch(arrayOf("*/*"))
