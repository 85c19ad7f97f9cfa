package app.toggle

/** The shared value that `NoOpAction` hands out (no caller reads a member of it). */
object DefaultBackoff
