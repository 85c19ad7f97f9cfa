package app.update

/** What a pending update check (app.lifecycle.PendingEventUpdater) does with an offered version. */

/** Records version [timestamp] as announced without showing it. */
class AnnounceEvent(val timestamp: Long)

/** Shows [manifest] and records its version as announced. */
class ShowManifest(val manifest: UpdateManifest)

/** Nothing is offered, or the offer was already announced. */
object NoUpdateAction
