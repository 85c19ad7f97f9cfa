package app.playlist2

import app.data.Level2

/**
 * Only name and type are required; every other field defaults to null.
 */
data class SourceDraft(
    val name: String,
    val type: Level2,
    val url: String? = null,
    val server: String? = null,
    val username: String? = null,
    val password: String? = null,
    val epgUrl: String? = null
)

// The Xtream fields under the names that PlaylistRepository reads them by.
val SourceDraft.xtreamServer: String? get() = server
val SourceDraft.xtreamUsername: String? get() = username
val SourceDraft.xtreamPassword: String? get() = password
