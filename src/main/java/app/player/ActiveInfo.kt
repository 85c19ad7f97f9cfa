package app.player

import app.stream.ContentType

/** What the player plays (written from `LoadLiveStreamLambda`, which reads its fields): title, URL, artwork, kind. */
class ActiveInfo(@JvmField val title: String, @JvmField val url: String, @JvmField val artworkUri: String?, @JvmField val kind: ContentType)
