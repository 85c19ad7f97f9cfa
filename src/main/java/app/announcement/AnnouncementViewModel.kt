package app.announcement

import androidx.lifecycle.ViewModel
import app.announce.Announcement
import app.announce.AnnouncementCenter
import app.playlist2.PlaylistRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The announcement the home screen shows over its sections (the root shows it everywhere else):
 * [AnnouncementCenter]'s current one until it is dismissed here.
 */
class AnnouncementViewModel(val repository: PlaylistRepository) : ViewModel() {
    val current: StateFlow<Announcement?> = AnnouncementCenter.current
    val dismissedId = MutableStateFlow<String?>(null)

    fun dismiss(announcement: Announcement) {
        dismissedId.value = announcement.id
    }
}
