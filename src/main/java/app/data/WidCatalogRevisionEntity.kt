package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Persisted revision counter per content type.
 */
@Entity(tableName = "catalog_revision")
data class CatalogRevisionEntity(
    @PrimaryKey val contentType: String,
    val revision: Long,
)

/** The class under the name that the first commit declares it by; its callers name it [CatalogRevisionEntity]. */
typealias WidCatalogRevisionEntity = CatalogRevisionEntity
