/*
 * Loads the page before pageIndex from pageLoader and never goes below page 0, so index 0 loads 0
 * and index 5 loads 4. It does nothing when items is empty.
 */
package app.ui

import app.data.Channel
import app.pager.ChannelPager
import kotlinx.coroutines.CoroutineScope

class ListLoaderCoroutine(
    private val items: List<Channel>,
    private val pageLoader: ChannelPager,
    private val pageIndex: Int
) {
    suspend fun run(scope: CoroutineScope) {
        if (items.isNotEmpty()) {
            val previousIndex = pageIndex - 1
            pageLoader.loadPage(if (previousIndex < 0) 0 else previousIndex)
        }
    }
}
