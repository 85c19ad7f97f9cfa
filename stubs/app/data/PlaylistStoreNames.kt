// Names that PlaylistStoreKt gives the tree's classes: the catalogue's revision row is WidCatalogRevisionEntity.
package app.data

typealias CatalogRevisionEntity = WidCatalogRevisionEntity
