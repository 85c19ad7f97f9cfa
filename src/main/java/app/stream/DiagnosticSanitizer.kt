/*
 * Reduces a free-text diagnostic to one short line with host-like names and long opaque runs
 * masked. It returns null when nothing usable is left.
 */
package app.stream

object DiagnosticSanitizer {
    private val urlPattern = Regex("(?i)\\b[a-z0-9-]+(\\.[a-z0-9-]+)*\\.[a-z]{2,}\\b")
    private val tokenPattern = Regex("[A-Za-z0-9_-]{20,}")
    private val invalidCharPattern = Regex("[^A-Za-z0-9 ./_-]")
    fun sanitize(input: String?): String? {
        if (input == null) return null
        // Only text before the first line break is kept. For example, "a\nb" becomes "a". An empty
        // or whitespace-only first line returns null at once.
        val singleLine = input.takeWhile { it != '\r' && it != '\n' }.trim().ifEmpty { return null }
        val withoutHosts = urlPattern.replace(singleLine) { ErrorMatcher.hostPredicate(it) as String }
        // Hosts are replaced first so the inserted "HOST" is never long enough to be taken for a
        // token. Tokens are replaced before the character filter so that dashes and underscores
        // still count toward the 20-character run.
        val withoutTokens = tokenPattern.replace(withoutHosts, "OPAQUE")
        val safeCharacters = invalidCharPattern.replace(withoutTokens, "_").take(48)
        return safeCharacters.ifBlank { null }
    }
}
