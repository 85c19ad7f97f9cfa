/*
 * Builds an AuthRepository from the owner's primary and secondary, runs the request with an
 * account, and stops that account's session for name.
 */
package app.download

import app.auth2.Account
import app.auth2.AuthRepository
import app.data.ElementWrapper

class PayloadSendCoroutine(
    private val owner: ElementWrapper,
    private val request: Account,
    private val name: String,
) {

    suspend fun run() {
        AuthRepository(owner.primary, owner.secondary).request(request) { acc ->
            owner.primary.stopSession(acc.baseUrl, acc.accessToken, name)
        }
    }
}
