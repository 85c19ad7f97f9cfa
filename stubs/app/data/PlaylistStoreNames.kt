// Names that PlaylistStoreKt and PlaylistRepository give the tree's classes: the catalogue's revision row is
// WidCatalogRevisionEntity, the recently watched channels' DAO ChannelPicker.
package app.data

typealias CatalogRevisionEntity = WidCatalogRevisionEntity

typealias RecentlyWatchedDao = ChannelPicker

/**
 * The row type that PlaylistStoreKt's writes give their lists: the account's favourites cache row, whose channel ref
 * excludePendingFavorites reads; the other writes hand their rows on unread (the type is erased).
 */
typealias FavoriteCacheEntity = WidFavoriteCacheEntity

/** The favourites' query under the name that ChannelQueryFlow gives it. */
typealias FavoriteQueryCallable = PlaylistQueryCallable

/** A live group's channel count under the name that SourceLookupJob casts the account's counts to. */
typealias LiveCategoryCount = GroupCount
