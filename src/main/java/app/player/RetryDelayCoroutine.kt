/*
 * Seeks the pager two items before the current index, clamped into the list; an empty list is left
 * untouched.
 */
package app.player

import app.math.coerceInInt
import app.pager.ChannelPager

object RetryDelayCoroutine {
    suspend fun start(size: Int, pager: ChannelPager, currentIndex: Int) {
        if (size > 0) {
            // For example, index 1 in a list of 10 gives -1, clamped to 0.
            val steps = coerceInInt((currentIndex - 2), 0, size - 1)
            pager.seekTo(steps)
        }
    }
}
