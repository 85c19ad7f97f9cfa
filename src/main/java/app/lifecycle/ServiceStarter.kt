/*
 * Suspends to read the settings store once and returns that value as Any?.
 */
package app.lifecycle

import eu.talmevio.iptv.TalmevioApplication

internal class ServiceStarter(private val application: TalmevioApplication) {
    suspend operator fun invoke(): Any? =
        application.settingsRepository().store.read()
}
