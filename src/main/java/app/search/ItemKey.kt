package app.search

/** The order of the movie listing. */
enum class ItemKey { NAME }

typealias ChipSelection = ItemKey
