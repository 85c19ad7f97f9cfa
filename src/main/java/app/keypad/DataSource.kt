package app.keypad

import androidx.compose.runtime.mutableStateOf
import app.data.DownloadKind
import parental.LoadIdle
import parental.PinGuard

/**
 * Runs an action on a category at once, or, when [store] locks the category, only after its PIN:
 * the action then waits in [pendingAction] for PinPromptHost's dialog. Without a PIN guard nothing
 * is locked. The first commit's Java bodies name it so (PlayerResetLambda); PinGate and FocusContext (the gate
 * that SectionLambda hands on to the series panel, b_2.j) are its aliases.
 */
class DataSource(val store: PinGuard?) {
    val pendingAction = mutableStateOf<(() -> Any?)?>(null)

    /** [pendingAction] under the name that FocusContext's callers (PinGuardViews) read. */
    val pending get() = pendingAction

    /** [isLocked] under FocusContext's name. */
    fun contains(category: String?): Boolean = isLocked(category)

    /** Whether [category] is locked, as the series grid (ItemListLambda kind 2) asks before it shows a series. */
    fun matches(category: String?): Boolean = isLocked(category)

    /** [runIfUnlocked] for an action with a result, as FocusContext's callers (EventAction, ActionRunner) hand it. */
    fun perform(category: String?, action: () -> Any?) {
        if (isLocked(category)) pendingAction.value = action else action()
    }

    fun submit(category: String?, action: () -> Any?) = perform(category, action)

    /** [submit] of the PIN, under the name the PIN prompt calls. */
    fun unlock(pin: String): Boolean = submit(pin)

    fun runIfUnlocked(category: String?, action: () -> Unit) {
        if (store?.isCategoryLocked(category) == true) pendingAction.value = action else action()
    }

    /**
     * A movie's play as HomeScreenContent's prepareMovie hands it (StreamResolver's `resolve` of the movie's URL): the
     * gate locks categories, so the task runs behind its movie's category.
     */
    fun resolve(url: String, task: app.ui.MovieTask) = runIfUnlocked(task.movie.category, task)

    // The gate's names in the home screen's zapping and playing (its DataSource).
    fun isLocked(category: String?): Boolean = store?.isCategoryLocked(category) == true

    fun unlock(category: String?, action: () -> Unit) = runIfUnlocked(category, action)

    fun requestUnlock(category: String?, action: () -> Unit) = runIfUnlocked(category, action)

    /** Checks [pin]; the right one runs the waiting action. */
    fun submit(pin: String): Boolean {
        if (store?.verifyPin(pin) != LoadIdle) return false
        val action = pendingAction.value
        pendingAction.value = null
        action?.invoke()
        return true
    }

    fun cancel() {
        pendingAction.value = null
    }

    /** The digits typed in the PIN dialog so far. */
    val input = mutableStateOf("")

    fun updateInput(text: String) {
        input.value = text
    }

    /** Follows [store]: once its PIN is turned off nothing is locked, and a waiting action runs. */
    suspend fun watch(store: PinGuard) {
        store.enabledState.collect { on ->
            val action = pendingAction.value
            if (!on && action != null) {
                pendingAction.value = null
                action()
            }
        }
    }

    /** The download kinds under this name, as the player's download button (DownloadNowPlayingAction) names them. */
    companion object {
        @JvmField val EPISODE = DownloadKind.EPISODE

        @JvmField val MOVIE = DownloadKind.MOVIE
    }
}
