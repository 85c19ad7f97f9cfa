/*
 * An AuthSignal that carries an AuthException as its cause and prints as Unavailable.
 */
package app.auth2

data class UnavailableState(
    val cause: AuthException,
) : AuthSignal() {

    override fun toString(): String = "Unavailable(cause=$cause)"
}
