/*
 * Pairs the playlist config with its group counts, the two fields BrowseUiState holds besides
 * favorite data.
 */
package app.radio

import app.data.GroupCount
import app.data.PlaylistConfig

data class PlaylistState(val config: PlaylistConfig, val groupCounts: List<GroupCount>)
