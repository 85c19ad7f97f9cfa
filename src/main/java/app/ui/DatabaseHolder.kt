package app.ui

/** The holder of a text callback that ClearTextJob hands the emptied text (written from it: `b`, which may be null). */
class DatabaseHolder(@JvmField val b: X4.Function1<String, Unit>?)
