package app.text

/** The language tags of a comma-separated list, trimmed, blanks left out: "en, fr" -> [en, fr]. */
fun splitTags(tags: String): List<String> = tags.split(',').map { it.trim() }.filter { it.isNotEmpty() }
