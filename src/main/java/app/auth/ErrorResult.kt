/*
 * Import error result compared by value: two instances are equal only when both type and httpCode
 * match.
 */
package app.auth

import app.playlist2.ImportError

class ErrorResult(
    public val type: ImportError,
    public val httpCode: Int?
) : NotFoundResult() {
    override fun toString(): String = "Error(type=" + this.type + ", httpCode=" + this.httpCode + ")"

    /**
     * A null httpCode adds 0. For example, type hash h with code 404 gives h*31+404, and with null
     * gives just h*31.
     */
    override fun hashCode(): Int = (this.type.hashCode() * 31) + (this.httpCode?.hashCode() ?: 0)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ErrorResult) {
            return false
        }
        val errorResult = other
        if (this.type != errorResult.type) {
            return false
        }
        return this.httpCode == errorResult.httpCode
    }
}
