package app.diagnostics

internal object SecretScrubber {
    // Any URL, which may carry userinfo/query credentials.
    private val URL_PATTERN: Regex = Regex(
        "(?i)\\b[a-z][a-z0-9+.-]*://[^\\s\"'<>)\\]]+"
    )

    // `Bearer`/`Basic` authorization values.
    private val AUTH_HEADER_PATTERN: Regex = Regex("(?i)\\b(bearer|basic)\\s+[A-Za-z0-9._~+/=-]+")

    // `key=value`/`key:value` pairs where the key looks secret-ish; the value stops at whitespace, `&`, `,` or `;`.
    private val KEY_VALUE_PATTERN: Regex = Regex(
        "(?i)\\b(password|passwd|pwd|pass|token|access_token|refresh_token|secret|username|user|apikey|api_key|auth|authorization)\\s*[=:]\\s*[^\\s&,;]+"
    )

    // JWTs (three base64url segments) and long opaque blobs (base64/hex) - catches credentials without a keyword.
    private val JWT_PATTERN: Regex = Regex("eyJ[A-Za-z0-9_-]+\\.[A-Za-z0-9_-]+\\.[A-Za-z0-9_-]*")
    /**
     * Needs 28 or more characters with no letter or digit on either side.
     */
    private val BASE64_PATTERN: Regex = Regex(
        "(?<![A-Za-z0-9])[A-Za-z0-9+/_-]{28,}={0,2}(?![A-Za-z0-9])"
    )

    // Replaces anything that looks like a credential or token with `<redacted>`; URLs are reduced to `<url host=HOST>`.
    fun redact(text: String): String {
        var t = text
        t = URL_PATTERN.replace(t) { m ->
            // Userinfo, port, path, query and fragment are dropped
            val host: String = m.value
                .substringAfter("://", "")
                .substringBefore('/')
                .substringBefore('?')
                .substringBefore('#')
                .substringAfterLast('@')
                .substringBefore(':')
                .lowercase()
            "<url host=" + (if (host.isBlank()) "?" else host) + ">"
        }
        // Keep the scheme word, redact the credential
        t = AUTH_HEADER_PATTERN.replace(t) { m -> m.groupValues[1] + " <redacted>" }
        // Keep the key, redact the value
        t = KEY_VALUE_PATTERN.replace(t) { m ->
            val v: String = m.value
            // Splits at the first '=' or ':' and always writes '=', so "token: abc" becomes
            // "token=<redacted>".
            val sep: Char = v.first { it == '=' || it == ':' }
            v.substringBefore(sep) + "=" + "<redacted>"
        }
        t = JWT_PATTERN.replace(t) { "<redacted>" }
        t = BASE64_PATTERN.replace(t) { m -> if (m.value.startsWith("<")) m.value else "<redacted>" }
        // Keep long entries bounded
        if (t.length > 300) t = t.take(300) + "..."
        return t
    }
}
