/*
 * Holds favorite URLs, favorite and recently watched channels and a refreshing flag, matching
 * BrowseUiState minus config and counts.
 */
package app.radio

import app.data.Channel

data class FavoritesState(val favoriteUrls: Set<String>, val favorites: List<Channel>, val recentlyWatched: List<Channel>, val isRefreshing: Boolean)
