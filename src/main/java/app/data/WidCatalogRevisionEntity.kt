package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Persisted revision counter per content type.
 */
@Entity(tableName = "catalog_revision")
data class WidCatalogRevisionEntity(
    @PrimaryKey val contentType: String,
    val revision: Long,
)
