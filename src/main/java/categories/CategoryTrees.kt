package categories

import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.radio.LoadSucceeded
import app.radio.RadioViewModel
import app.ui.CategoryTree
import app.ui.composeValueWith

/**
 * The account catalogue's category tree, kept while the catalogue's load state stays the same; in the compiled form that
 * HomeScreen calls (its second argument, null there, and the changed flags are not read).
 */
object CategoryTrees {
    @Suppress("UNUSED_PARAMETER")
    fun rememberCategoryTree(data: RadioViewModel.LoadState?, extra: Any?, composer: Composer, changed: Int): CategoryTree? = composeValueWith(composer) {
        remember(data) { (data as? LoadSucceeded)?.let { CategoryTree(it.entries) } }
    }
}
