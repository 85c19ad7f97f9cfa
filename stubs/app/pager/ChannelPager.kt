// Compose foundation's LazyListState (the channel list's scroll state) under its lost name.
package app.pager

typealias ChannelPager = androidx.compose.foundation.lazy.LazyListState
