package app.watch2

/** A recording's state as ItemContent2 (kind 0) labels it, in the order of its labels. */
enum class ItemState { NOT_RECORDED, NO_SPACE, NO_TIME, RECORDING, RESOLVE_FAILED }
