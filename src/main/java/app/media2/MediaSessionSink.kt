package app.media2

import app.playback.MediaSession

/** Takes each event of a media session, as CollectorAdapter kind 9 hands it on. Written from that call. */
fun interface MediaSessionSink {
    fun handle(session: MediaSession, event: SessionEvent)
}

/** An event of a media session (CollectorAdapter kind 9). */
interface SessionEvent
