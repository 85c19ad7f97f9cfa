/*
 * Room entity for a stored playlist source, holding its location and credential fields, its
 * refresh status and its import bookkeeping. Callers creating a new source use the short
 * constructor, which fills all tracking fields with starting values.
 */
package app.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The primary constructor takes every column, so a row read back by Room keeps its stored refresh
 * and import state.
 */
@Entity(tableName = "playlist_sources")
data class PlaylistSourceEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long,
    val name: String,
    val type: String,
    val url: String?,
    val xtreamServer: String?,
    val xtreamUsername: String?,
    val xtreamPassword: String?,
    val epgUrl: String?,
    val createdAt: Long,
    val lastRefreshedAt: Long?,
    val lastError: String?,
    val channelCount: Int,
    val activeGeneration: Int,
    val importState: String,
    val importRows: Int,
    val importGeneration: Int,
    val isActive: Boolean,
    val origin: String,
) {
    /**
     * Id 0 with autoGenerate lets Room assign the key on insert. Counts and generations start at
     * 0, importState at IDLE, origin at USER, and lastRefreshedAt and lastError at null.
     */
    constructor(
        name: String, type: String, url: String?,
        xtreamServer: String?, xtreamUsername: String?, xtreamPassword: String?,
        epgUrl: String?, createdAt: Long, isActive: Boolean,
    ) : this(
        id = 0L,
        name = name,
        type = type,
        url = url,
        xtreamServer = xtreamServer,
        xtreamUsername = xtreamUsername,
        xtreamPassword = xtreamPassword,
        epgUrl = epgUrl,
        createdAt = createdAt,
        lastRefreshedAt = null,
        lastError = null,
        channelCount = 0,
        activeGeneration = 0,
        importState = "IDLE",
        importRows = 0,
        importGeneration = 0,
        isActive = isActive,
        origin = "USER",
    )
}
