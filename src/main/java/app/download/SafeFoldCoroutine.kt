/*
 * Sends a heartbeat for name through an AuthRepository and returns its result, or Unit when it
 * fails.
 */
package app.download

import app.auth2.Account
import app.auth2.AuthRepository
import app.auth2.ProtocolException2
import app.data.ElementWrapper
import java.util.concurrent.CancellationException

class SafeFoldCoroutine(
    private val owner: ElementWrapper,
    private val request: Account,
    private val name: String,
) {

    suspend fun run(): Any? {
        return try {
            AuthRepository(owner.primary, owner.secondary).request(request) { acc ->
                owner.primary.sendHeartbeat(acc.baseUrl, acc.accessToken, name)
            }
        } catch (ce: CancellationException) {
            // Rethrown so cancellation still propagates past the catch-all below.
            throw ce
        } catch (_: ProtocolException2) {
            // A protocol error also clears the registry's running flag, which ends any pollUntil
            // wait.
            owner.tertiary = null
            DownloadRegistry.running.set(false)
            Unit
        } catch (_: Exception) {
            Unit
        }
    }
}
