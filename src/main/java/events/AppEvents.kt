package events

import app.ui.HomeSection
import kotlinx.coroutines.flow.MutableStateFlow

/** Requests from outside the home screen: a section to open, a channel (its URL) to play. */
object AppEvents {
    val navigation = MutableStateFlow<HomeSection?>(null)
    val deepLink = MutableStateFlow<String?>(null)
}
