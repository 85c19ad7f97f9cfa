package app.subtitle

/** Idioma efetivo + se veio do default. */
data class Effective(val primary: String?, val fromDefault: Boolean)

/** [Effective.primary] under the name the download prefetch reads. */
val Effective.language: String? get() = primary
