package app.account

import app.auth2.AppDataStore
import app.epg.GuideRepository
import app.playlist2.PlaylistRepository

/** The settings' view model as ActionRunner's kind 14 makes it (its fourth argument is not read). */
@Suppress("UNUSED_PARAMETER")
fun HomeViewModel(settings: PlaylistRepository, store: AppDataStore, guide: GuideRepository?, flags: Int): HomeViewModel =
    HomeViewModel(settings, store, guide)
