package app.lifecycle

import androidx.compose.runtime.mutableStateOf

/** Flags of the root content: [blockingActive] while a blocking notice covers the app. */
object AppUiFlags {
    val blockingActive = mutableStateOf(false)
}
