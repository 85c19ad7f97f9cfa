package app.subtitle

/** Idioma efetivo + se veio do default. */
data class Effective(val primary: String?, val fromDefault: Boolean)
