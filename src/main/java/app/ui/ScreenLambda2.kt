/*
 * Handles a pair of ints from its caller. It first builds a MultiActionCallback over four of the
 * captured state holders. It then constructs PlayerActions from every captured state, handler,
 * item list and the view model, together with both ints and that callback. Finally it replaces
 * stateLoading with an OptionsNavigation built from the first int.
 */
package app.ui

import android.view.View
import androidx.compose.runtime.MutableState
import app.download.DownloadItem
import app.timer.OptionsNavigation
import app.viewmodel.EpisodePickerViewModel

class ScreenLambda2(
    private val firstState: PlayerUiState,
    private val secondState: PlayerUiState,
    private val stateSelectChange: MutableState<Int?>,
    private val stateLoading: MutableState<Any?>,
    private val stateKebabExpanded: MutableState<Boolean?>,
    private val stateKebabAnchorView: MutableState<View?>,
    private val loadingState: MutableState<Boolean?>,
    private val scope: M4.b_2<*>,
    private val onBack: Function1<Int, Unit>,
    private val onSelect: Function1<DownloadItem, Unit>,
    private val onPrimaryAction: Function1<Any?, Unit>,
    private val onSecondaryAction: Function1<Any?, Unit>,
    private val callbacks: b0.l_2,
    private val launcher: e.g_2,
    private val items: List<*>,
    private val viewModel: EpisodePickerViewModel
) : Function2<Int, Int, Unit> {

    override fun invoke(intValue: Int, intValue1: Int) {
        // A new callback is built on each call and holds the same state holders this lambda holds,
        // so its writes reach the caller's state.
        val multiCallback = MultiActionCallback(
            stateSelectChange,
            stateLoading,
            stateKebabExpanded,
            stateKebabAnchorView,
            callbacks,
            1
        )

        // The instance is not kept. The two ints go in as the last arguments before the callback,
        // in the order received.
        PlayerActions(
            scope,
            firstState,
            viewModel,
            secondState,
            onBack,
            items,
            onSelect,
            onPrimaryAction,
            onSecondaryAction,
            launcher,
            loadingState,
            intValue,
            intValue1,
            multiCallback
        )

        // Written after PlayerActions is constructed, so any value written to stateLoading during
        // that construction is replaced here.
        stateLoading.value = OptionsNavigation(intValue, 4)
    }
}
