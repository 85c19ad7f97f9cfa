package app.favorites

/** What the top bar's play/pause button (AccountPanelContent's favourites button) shows: where the playing item is. */
typealias FavoriteStatus = app.player.PlaybackPosition
