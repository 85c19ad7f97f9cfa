package app.subtitle

/** Requisição derivada do idioma efetivo. */
data class Request(val lang: String, val fallback: List<String>)
