package app.ui

import app.ui.components.CategoryItem

/** The section list's derived lists: the labels the filter chips offer, and the sections that a filter leaves. */
object CategoryLists {
    /** The sections' labels, each once, in order. */
    fun flatten(categories: List<*>): List<String> = categories.map { (it as CategoryItem).label }.distinct()

    /** The sections whose label holds [query] (case ignored); all of them for a blank query. */
    @Suppress("UNCHECKED_CAST")
    fun filter(query: String?, categories: List<*>): List<CategoryItem> = (categories as List<CategoryItem>).let { items ->
        if (query.isNullOrBlank()) items else items.filter { it.label.contains(query, ignoreCase = true) }
    }
}
