/*
 * A failed step that carries its reason and a retryable flag.
 */
package app.subtitle

@Suppress("DataClassShouldBeImmutable")
data class FailureStep(
    val reason: String,
    val retryable: Boolean,
) : OsFile() {
    override fun toString(): String = "Failed(reason=$reason, retryable=$retryable)"
}
