/*
 * An AuthException carrying an HTTP status; code returns that same status.
 */
package app.auth2

class HttpStatusException(val status: Int) :
    AuthException("HTTP $status")
{
    val code get() = status
}
