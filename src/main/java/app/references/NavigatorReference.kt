package app.references

import androidx.lifecycle.viewModelScope
import app.data.EpgSeries
import app.ui.ContentViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ContentViewModel's episode refresh as HomeScreenContent hands it to the series panel (kind 1):
 * copies the episodes of the series given from the Xtream account, `loginRequired` (the series
 * panel's refreshing flag) set meanwhile, and shows the result's error text.
 */
class NavigatorReference(val kind: Int, val viewModel: ContentViewModel) : (Any?) -> Unit {
    override fun invoke(series: Any?) {
        val show = series as EpgSeries
        viewModel.viewModelScope.launch {
            viewModel.loginRequiredState.value = true
            val result = withContext(Dispatchers.IO) { viewModel.repository.episodeSync(show.seriesId) }
            ContentViewModel.setErrorFromResult(viewModel, result)
            viewModel.loginRequiredState.value = false
        }
    }
}
