/*
 * An AuthSignal carrying the refreshed account, which prints as Refreshed.
 */
package app.auth2

data class RefreshedState(
    val account: Account,
) : AuthSignal() {

    override fun toString(): String = "Refreshed(account=$account)"
}
