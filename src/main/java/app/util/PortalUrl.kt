package app.util

import app.storage.isLocalPlaylistUri

/**
 * Whether a file source's address is one that the import reads as a local playlist (a content or file URI, or a path),
 * under the name that the source form's validation gives the check.
 */
fun String.isPortalUrl(): Boolean = isLocalPlaylistUri(this)
