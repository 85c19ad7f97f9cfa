package app.arrows

/**
 * The five arrows that ItemContent2 (the last kind) labels by ordinal. Their labels' resource names are lost; the
 * constants are named in the order of those labels' ids (ordinal 4 first, then 0, 3, 2 and 1).
 */
enum class ArrowKind { DOWN, UP, RIGHT, LEFT, CENTER }
