package events

import app.ui.HomeSection
import kotlinx.coroutines.flow.MutableStateFlow

/** Requests from outside the home screen: a section to open (a pair, the section first), a channel (its URL) to play. */
object AppEvents {
    val navigation = MutableStateFlow<Pair<HomeSection, *>?>(null)
    val deepLink = MutableStateFlow<String?>(null)
}
