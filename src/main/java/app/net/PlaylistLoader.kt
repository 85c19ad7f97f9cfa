package app.net

import app.media2.DataHolder2

/**
 * How an import reads a playlist: the repository's `cache` (DataHolder2 kind 12), which the first commit
 * hands ChannelRepository as its loader. Its HTTP client is the secondary slot; the primary slot, null as
 * built, takes the app's opener of content: and file: URIs (null, or a null stream, reads as an invalid URL).
 */
typealias PlaylistLoader = DataHolder2

val PlaylistLoader.client: Any? get() = secondary

val PlaylistLoader.openStream: Any? get() = primary
