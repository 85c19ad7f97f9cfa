package app.lifecycle

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The application's event hub, written from ActivityInitJob's call (`application.eventHub().events`): the events that
 * the running activity collects while it is started. The first commit names no event and nothing that posts one.
 */
class EventHub {
    private val flow = MutableSharedFlow<Any?>()

    val events: SharedFlow<Any?> = flow
}
