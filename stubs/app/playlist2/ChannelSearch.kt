// The radio view model's channel search under the name FilteredListRefresher (first commit) calls it by,
// `app.playlist2.ChannelSearch(query, limit)`: the playlist repository's search, on the view model's repository.
package app.playlist2

import app.data.Channel
import app.radio.RadioViewModel
import app.radio.repository

internal val ChannelSearch: suspend RadioViewModel.(String, Int) -> List<Channel> = { query, limit -> repository.searchChannels(query, limit) }
