package app.subtitle

/** Nenhuma legenda compatível. */
data class NotFound(val language: String, val cached: Boolean) : Outcome
