package app.data

/** The DAO under the name that the database class gives it. */
typealias SeriesDao = AesCmacKeyBuilder

/** The same DAO under the name that PlaylistStoreKt.replaceChannels gives it (LambdaInvoker variant 3 hands it the series rows). */
typealias ChannelCacheDao = AesCmacKeyBuilder
