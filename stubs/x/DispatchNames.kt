// Compose's LazyListState and LazyListItemInfo under the names that ActionDispatcher's kind 2 (the last visible
// item's index) gives them.
package x

typealias ChannelPager = androidx.compose.foundation.lazy.LazyListState
typealias Location = androidx.compose.foundation.lazy.LazyListItemInfo
