package app.net

import java.io.InputStream
import okhttp3.OkHttpClient

/** How an import reads a playlist: over HTTP with [client], or a local URI through [openStream]. */
class PlaylistLoader(
    @JvmField val client: OkHttpClient,
    /** Opens a content: or file: URI; null, or a null stream, reads as an invalid URL. */
    @JvmField val openStream: ((String) -> InputStream?)?,
)
