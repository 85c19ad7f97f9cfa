package app.subtitle

/** The outcome of looking up a subtitle: [Found], [NotFound] or [Unavailable]. */
sealed interface Outcome
