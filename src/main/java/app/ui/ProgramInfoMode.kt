package app.ui

/** How the live screen shows the programme under the player: not at all, as one line, or in full. */
enum class ProgramInfoMode { HIDDEN, COMPACT_LINE, FULL }
