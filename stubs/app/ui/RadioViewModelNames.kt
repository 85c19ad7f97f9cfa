// The radio view model's private members as its actions in app.ui read them (RadioViewModel keeps them private, as given).
package app.ui

import app.media2.DataHolder2
import app.radio.RadioViewModel

internal val RadioViewModel.database: DataHolder2? get() = radioDatabase
internal val RadioViewModel.repository: app.playlist2.PlaylistRepository get() = playlistRepository
internal var RadioViewModel.lastUpdateMillis: Long
    get() = countriesLoadedAt
    set(value) { countriesLoadedAt = value }

/** The recents of the browse state, under the name the home screen reads. */
internal val app.radio.BrowseUiState.recents: List<app.data.Channel> get() = recentlyWatched
