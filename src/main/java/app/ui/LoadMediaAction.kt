/*
 * Builds one search result per episode of the captured season from onClick, showAll and the
 * optional summary, then launches SaveItemsCoroutine in the view model's scope. The list is
 * complete before the launch, and an empty season passes an empty list.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import app.auth2.SeasonInfo
import app.auth2.SeriesSummary
import app.media2.AppUtils
import app.watch2.SaveItemsCoroutine
import app.watch2.WatchViewModel
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class LoadMediaAction(
    @JvmField val vm: WatchViewModel,
    @JvmField val type: SeasonInfo,
    @JvmField val observer: Boolean,
    @JvmField val onClick: String?,
    @JvmField val showAll: Boolean,
    @JvmField val itemContent: SeriesSummary?,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val list = ArrayList<Any?>()
        for (episode in type.episodes) {
            list.add(
                AppUtils.buildSearchResult(
                    onClick, showAll, itemContent, episode
                )
            )
        }
        // The observer flag is negated before it reaches SaveItemsCoroutine, so observer true
        // passes false.
        val inverted = !observer
        vm.viewModelScope.launch {
            SaveItemsCoroutine(vm, list, inverted)
        }
    }
}
