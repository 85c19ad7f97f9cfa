package model

/** A notice that the player's dialog shows: its message. */
data class Notice(val message: String)
