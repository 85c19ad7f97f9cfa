// The name under which PlaylistRepository asks whether a playlist address is a local file: app.common's isLocalUri.
package app.storage

fun isLocalPlaylistUri(url: String): Boolean = app.common.isLocalUri(url)
