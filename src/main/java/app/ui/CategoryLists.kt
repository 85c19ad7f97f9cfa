package app.ui

import app.ui.components.CategoryItem

/** The section list's derived lists: the labels the filter chips offer, and the sections that a filter leaves. */
object CategoryLists {
    /** The sections' labels, each once, in order. */
    fun flatten(categories: List<CategoryItem>): List<String> = categories.map { it.label }.distinct()

    /** The sections whose label holds [query] (case ignored); all of them for a blank query. */
    fun filter(query: String?, categories: List<CategoryItem>): List<CategoryItem> =
        if (query.isNullOrBlank()) categories else categories.filter { it.label.contains(query, ignoreCase = true) }
}
