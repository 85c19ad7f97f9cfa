package app.data

/** The VOD DAO: the no-argument constructor's role of SharedState, as DatabaseTask and PlaylistStoreKt name it. */
typealias VodDao = SharedState
