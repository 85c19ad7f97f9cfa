// LazyListState.scrollToItem under the lost name that ListLoaderCoroutine calls it by (ChannelPager.loadPage).
package app.ui

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun LazyListState.loadPage(index: Int) = scrollToItem(index)
