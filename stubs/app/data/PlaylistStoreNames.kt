// Names that PlaylistStoreKt and PlaylistRepository give the tree's classes: the recently watched channels' DAO
// ChannelPicker.
package app.data

typealias RecentlyWatchedDao = ChannelPicker

/** The favourites' query under the name that ChannelQueryFlow gives it. */
typealias FavoriteQueryCallable = PlaylistQueryCallable

/** A live group's channel count under the name that SourceLookupJob casts the account's counts to. */
typealias LiveCategoryCount = GroupCount
