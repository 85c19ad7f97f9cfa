package app.account

import androidx.compose.runtime.MutableState
import parental.LoadIdle
import parental.LoadResult
import parental.PinGuard

/**
 * Saves only when the PIN check returns LoadIdle. Any other result is returned as is and nothing
 * is written.
 */
suspend fun saveLockedCategories(
    repository: PinGuard,
    pin: String,
    categoriesState: MutableState<Set<String>>
): LoadResult {
    val categories = categoriesState.value

    return when (val pinResult = repository.verifyPinCheck(pin)) {
        is LoadIdle -> {
            // Names are trimmed and blanks are dropped. Names that differ only by case are kept
            // once, and the first one seen wins.
            val cleanCategories = categories
                .asSequence()
                .map(String::trim)
                .filter(String::isNotEmpty)
                .distinctBy(String::lowercase)
                .toSet()

            // Stored one name per line, so line breaks inside a name become spaces
            repository.store.prefs().edit()
                .putString(
                    "locked_categories",
                    cleanCategories
                        .map { it.replace('\n', ' ').replace('\r', ' ').trim() }
                        .filter(String::isNotEmpty)
                        .distinct()
                        .sorted()
                        .joinToString("\n")
                )
                .commit()
            // Memory is updated only after the synchronous commit. The cached copy is dropped
            // before listeners are notified.
            repository.lockedCategories.value = cleanCategories
            repository.cachedCategories = null
            repository.notifyChanged()

            pinResult
        }

        is LoadResult -> pinResult
    }
}

/**
 * [saveLockedCategories] as the settings' category dialog calls it: a refused PIN throws, with the
 * check's result as its message, and nothing is written.
 */
suspend fun PinGuard.saveBlockedCategories(pin: String, names: Set<String>) {
    val result = saveLockedCategories(this, pin, androidx.compose.runtime.mutableStateOf(names))
    check(result == LoadIdle) { result.toString() }
}
