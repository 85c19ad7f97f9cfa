package app.update

/**
 * Overrides the generated toString so logs print the shorter UpToDate label.
 */
data class UpToDateState(val manifest: UpdateManifest) : UpdateCheckResult() {
    override fun toString(): String = "UpToDate(manifest=$manifest)"
}
