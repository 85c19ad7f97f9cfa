package app.data

/** The rows MappingCollector maps, under the names it gives them: watch progress rows (modes 9 to 12). */
typealias VodEntry = WatchProgress

/** The account's favourite cache rows (mode 3: their channel refs). */
typealias ChannelRow2 = WidFavoriteCacheEntity

/** Downloads (modes 6 and 13: their sizes, and each by content key). */
typealias CacheEntry = DownloadEntity

/** An item of the storage sum (mode 14), written from its one call. */
data class StorageItem(val sizeBytes: Long)
