// The start's name for the account catalogue's DAO (PlaylistRepository.catalogDao, wid_catalog).
package app.data

typealias CatalogDao = WidCatalogDao
