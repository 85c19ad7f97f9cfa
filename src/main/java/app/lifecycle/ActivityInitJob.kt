/*
 * Suspends the caller while every event from the application's event hub goes to an
 * EventFlowCollector built with 1 and this activity.
 */
package app.lifecycle

import app.ui.EventFlowCollector
import eu.talmevio.iptv.MainActivity
import eu.talmevio.iptv.TalmevioApplication

class ActivityInitJob(
    private val application: TalmevioApplication,
    private val activity: MainActivity,
) {
    suspend fun run() {
        // Collects until the coroutine is cancelled.
        application.eventHub().events.collect(EventFlowCollector(1, activity))
    }
}
