// Stands in for rememberSaveable's SaveableHolder (private to Compose) under the name that ActionDispatcher's kind 27
// gives it: the saver (`type`) and value that it saves, and the registry that says what can be saved.
package U

import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

class Holder(
    @JvmField val type: Saver<Any?, Any>,
    @JvmField val value: Any?,
    private val registry: SaveableStateRegistry?,
) : SaverScope {
    override fun canBeSaved(value: Any): Boolean = registry?.canBeSaved(value) ?: true
}
