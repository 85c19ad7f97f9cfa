package app.playback

/** The media session whose events CollectorAdapter kind 9 hands to a [app.media2.MediaSessionSink]. */
interface MediaSession
