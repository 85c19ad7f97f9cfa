/*
 * Combines two untyped inputs into one result, cast by kind: a Scope from a source row, a
 * PlaylistState from a config and group counts, a BrowseUiState from a playlist state and
 * favourites state, or a source key string. Inputs of the wrong class fail at the cast.
 */
package app.playlist2

import app.data.PlaylistSourceEntity

// kind selects which of the combined flow transforms this instance performs
internal class SourceLookupJob(
    private val kind: Int,
    private val defaultSource: Any?,
    private val talmevioPlaylistUrl: Any?
) {
    suspend fun run(): Any {
        return when (kind) {
            // The "TALMEVIO" marker gives Scope(-1, -1). A null source gives Scope(0, 0).
            0 -> {
                val source = defaultSource as PlaylistSourceEntity?
                if (talmevioPlaylistUrl == "TALMEVIO") Scope(-1L, -1)
                else Scope(source?.rowId ?: 0L, source?.activeGeneration ?: 0)
            }
            1 -> app.radio.PlaylistState(
                config = defaultSource as app.data.PlaylistConfig,
                groupCounts = talmevioPlaylistUrl as List<app.data.LiveCategoryCount>
            )
            2 -> {
                val state = defaultSource as app.radio.PlaylistState
                val favs = talmevioPlaylistUrl as app.radio.FavoritesState
                app.radio.BrowseUiState(
                    config = state.config,
                    groupCounts = state.groupCounts,
                    favoriteUrls = favs.favoriteUrls,
                    favorites = favs.favorites,
                    recentlyWatched = favs.recentlyWatched,
                    isRefreshing = favs.isRefreshing
                )
            }
            else -> {
                // Every kind other than 0 to 2 lands here: the TALMEVIO marker gives the fixed key
                // "talmevio", otherwise "direct:" plus the scope's sourceId, so sourceId 5 gives
                // "direct:5".
                val playlistUrl = defaultSource as String
                val scope = talmevioPlaylistUrl as Scope
                if (playlistUrl == "TALMEVIO") "talmevio" else "direct:${scope.sourceId}"
            }
        }
    }
}
