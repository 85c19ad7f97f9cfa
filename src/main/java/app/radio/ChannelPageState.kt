/*
 * Paged search state: optional group key, query, loaded channels, total count and loading flag,
 * all with empty defaults.
 */
package app.radio

import app.data.Channel

data class ChannelPageState(val groupKey: String? = null, val query: String = "", val items: List<Channel> = emptyList(), val total: Int = 0, val loading: Boolean = false)
