package app.util

/** A text folded for search (AppUtils.normalizeForSearch), under SearchViewModel's name. */
fun normalizeSearchText(text: String): String = app.media2.AppUtils.normalizeForSearch(text)
