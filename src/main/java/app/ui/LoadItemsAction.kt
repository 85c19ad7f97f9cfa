/*
 * Turns each episode of the captured season into an item built from the series summary and the
 * groups flag. It then launches EpisodeCountCoroutine in the view model's scope with that list,
 * the view model and a kind-0 ErrorToastAction. The list is filled on the calling thread before
 * the launch, so the coroutine receives it already complete.
 */
package app.ui

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.auth2.SeasonInfo
import app.auth2.SeriesSummary
import app.watch2.EpisodeCountCoroutine
import app.watch2.WatchViewModel
import app.media2.AppUtils
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class LoadItemsAction(
    @JvmField val vm: WatchViewModel,
    @JvmField val itemContent: SeasonInfo,
    @JvmField val onClick: SeriesSummary,
    @JvmField val groups: Boolean,
    @JvmField val context: Context,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val list = ArrayList<Any?>()

        for (ep in itemContent.episodes) {
            list.add(AppUtils.buildEpisodeItem(onClick, groups, ep))
        }
        vm.viewModelScope.launch {
            EpisodeCountCoroutine(
                list,
                vm,
                ErrorToastAction(context, 0)
            )
        }
    }
}
