package categories

import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.radio.LoadSucceeded
import app.radio.RadioViewModel
import app.ui.CategoryTree
import app.ui.composeValueWith

/** The account catalogue's category tree, kept while the catalogue's load state stays the same. */
object CategoryTrees {
    fun rememberCategoryTree(data: RadioViewModel.LoadState?, composer: Composer): CategoryTree? = composeValueWith(composer) {
        remember(data) { (data as? LoadSucceeded)?.let { CategoryTree(it.entries) } }
    }
}
