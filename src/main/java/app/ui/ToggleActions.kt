package app.ui

import app.radio.RadioViewModel

/**
 * Radio screen actions on the [RadioViewModel]; [caseIndex] selects which
 * action is run. The last case returns the last update time.
 */
private fun ToggleActions(
    caseIndex: Int,
    owner: RadioViewModel
): () -> Any? = fun(): Any? {
    // Only the else branch returns a value; every other case returns Unit.
    when (caseIndex) {
        0 -> owner.loadNextPage()
        // Countries are refreshed before favourites in each refresh case; cases 2 and 4 pass
        // hideCount true.
        1 -> { owner.refreshCountries(hideCount = false); owner.refreshFavorites(hideCount = false) }
        2 -> { owner.refreshCountries(hideCount = true); owner.refreshFavorites(hideCount = true) }
        3 -> { owner.refreshCountries(hideCount = false); owner.refreshFavorites(hideCount = false) }
        4 -> { owner.refreshCountries(hideCount = true); owner.refreshFavorites(hideCount = true) }
        // Cases 5 to 7 and 8 to 10 run the same dialog actions.
        5 -> { owner.showDialog.value = true }
        6 -> owner.confirm()
        7 -> owner.dismiss()
        8 -> { owner.showDialog.value = true }
        9 -> owner.confirm()
        10 -> owner.dismiss()
        else -> return owner.lastUpdateMillis
    }
    return Unit
}

/** The view model's actions that the sections call, under the name they call them: [ToggleActions], private to this file. */
fun MainViewModelAction(viewModel: RadioViewModel, kind: Int): () -> Unit = ToggleActions(kind, viewModel).let { action -> { action() } }
