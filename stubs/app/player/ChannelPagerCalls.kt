// LazyListState.scrollToItem under the lost name that app.player calls it by (ChannelPager.seekTo).
package app.player

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun LazyListState.seekTo(index: Int) = scrollToItem(index)
