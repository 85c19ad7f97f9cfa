/*
 * Waits a fixed 4,000 ms, then reads the playlist DAO's current source once. Only for the provider
 * string matched below does it build and start a ProviderBootstrap with the application's provider
 * store and API and an ApplicationAction of kind 2.
 */
package app.lifecycle

import app.data.PlaylistSourceDao
import app.data.ProviderBootstrap
import eu.talmevio.iptv.TalmevioApplication
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

class DelayedLaunchCheck(
    private val playlistDao: PlaylistSourceDao,
    private val application: TalmevioApplication,
) {
    suspend fun run() {
        delay(4_000L)

        // Failures from reading the source or starting the bootstrap are swallowed, so the check
        // never throws to its caller.
        runCatching {
            val provider = playlistDao.currentSource.first().provider
            // Bootstrap starts only for the TALMEVIO provider; other providers skip it.
            if (provider == "TALMEVIO") {
                // Each of the three lambdas builds a fresh job from the application only when the
                // bootstrap invokes it.
                ProviderBootstrap(
                    application.providerStore(),
                    application.providerApi(),
                    ApplicationAction(application, 2),
                    { ProviderSyncJob(application).run() },
                    { ProviderRefreshJob(application).run() },
                    { AppStartupJob(application).run() },
                ).start()
            }
        }
    }
}
