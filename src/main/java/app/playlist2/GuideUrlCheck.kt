package app.playlist2

/** The http(s) addresses in a guide field, which may list several split by commas, spaces or lines. */
fun guideUrlCandidates(raw: String): List<String> =
    raw.split(',', ' ', '\n').map { it.trim() }.filter { it.startsWith("http://") || it.startsWith("https://") }

/**
 * A document whose root element is `<tv>`, after any byte order mark, XML declaration, comments or doctype.
 * Declared with IOException, which its Java caller UrlCheckContinuation catches as a body that fails the check.
 */
@Throws(java.io.IOException::class)
fun looksLikeXmltv(text: String): Boolean = Regex("^\\uFEFF?\\s*(<\\?xml[^>]*>\\s*|<!--.*?-->\\s*|<!DOCTYPE[^>]*>\\s*)*<tv[\\s>]", RegexOption.DOT_MATCHES_ALL).containsMatchIn(text)
