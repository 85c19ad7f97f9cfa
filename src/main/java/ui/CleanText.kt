package ui

private val characterReference = Regex("&(amp|lt|gt|quot|apos|nbsp|lrm|rlm|#[0-9]+|#[xX][0-9a-fA-F]+);")

/**
 * A subtitle text as it shows: the character references of WebVTT and HTML (`&amp;`, `&lt;`,
 * `&nbsp;`, `&#39;`...) become their characters; a reference it doesn't know stays as written.
 */
fun cleanText(text: String): String = characterReference.replace(text) { match ->
    when (val name = match.groupValues[1]) {
        "amp" -> "&"
        "lt" -> "<"
        "gt" -> ">"
        "quot" -> "\""
        "apos" -> "'"
        "nbsp" -> "\u00A0"
        "lrm" -> "\u200E"
        "rlm" -> "\u200F"
        else -> {
            val code = if (name[1] == 'x' || name[1] == 'X') name.substring(2).toIntOrNull(16) else name.substring(1).toIntOrNull()
            if (code != null && Character.isValidCodePoint(code)) String(Character.toChars(code)) else match.value
        }
    }
}
