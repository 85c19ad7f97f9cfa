/*
 * Form error result whose equality and hash depend only on the message text, so two errors with
 * the same message are equal.
 */
package app.auth

class FormErrorResult(
    public val message: String
) : NotFoundResult() {
    override fun toString(): String = "FormError(message=" + this.message + ")"

    override fun hashCode(): Int = this.message.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FormErrorResult) {
            return false
        }
        return this.message == other.message
    }
}
