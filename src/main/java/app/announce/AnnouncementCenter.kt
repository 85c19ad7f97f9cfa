package app.announce

import kotlinx.coroutines.flow.MutableStateFlow

/** An announcement to the user: its kind and id name it (a dismissal is kept by them), its message shows. */
data class Announcement(val kind: String, val id: String, val message: String)

/** The announcement that the app shows now, if any (the root content's prompt). */
object AnnouncementCenter {
    val current = MutableStateFlow<Announcement?>(null)
}
