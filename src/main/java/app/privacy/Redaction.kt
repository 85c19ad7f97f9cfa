package app.privacy

// The redaction that PlaybackErrorMapper applies to an error's cause: the whole message, scrubbed by the tree's
// SecretScrubber (URLs to their host, credentials and tokens masked).

object Redaction {
    val secretPattern: Regex = Regex("(?s).+")
}

object RedactionMatcher {
    val maskSecret: (MatchResult) -> CharSequence = { app.diagnostics.SecretScrubber.redact(it.value) }
}
