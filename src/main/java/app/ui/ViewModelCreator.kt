package app.ui

import app.announcement.AnnouncementViewModel
import app.playlist2.PlaylistRepository

/** Makes the home screen's view model of [kind] on [repository] (0: the announcements'). */
class ViewModelCreator(val repository: PlaylistRepository, val kind: Int) : () -> Any {
    override fun invoke(): Any = AnnouncementViewModel(repository)
}
