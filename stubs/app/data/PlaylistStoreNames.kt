// Names that PlaylistStoreKt and PlaylistRepository give the tree's classes: the catalogue's revision row is
// WidCatalogRevisionEntity, the recently watched channels' DAO ChannelPicker.
package app.data

typealias CatalogRevisionEntity = WidCatalogRevisionEntity

typealias RecentlyWatchedDao = ChannelPicker
