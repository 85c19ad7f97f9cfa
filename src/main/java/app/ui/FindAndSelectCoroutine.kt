/*
 * Scrolls the holder to the first item whose playUrl equals key. When nothing matches,
 * indexOfFirst gives -1 and takeIf turns it into null, so no scroll is attempted.
 */
package app.ui

import app.data.VodEntity
import app.ui2.ViewModelHolder

suspend fun FindAndSelectCoroutine(items: List<VodEntity>, key: String, state: ViewModelHolder) {
    val idx = items.indexOfFirst { it.playUrl == key }.takeIf { it >= 0 }
    if (idx != null) {
        try {
            state.scrollToIndex(idx)
        } catch (t: Throwable) {
            // a failed scroll is ignored
        }
    }
}
