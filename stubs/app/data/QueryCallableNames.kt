// The name that ChannelRepository's download read and ElementWrapper's programme read give their callables
// (QueryCallable, in the tree the title favourites' one): forwarders to the tree's classes for those owners.
package app.data

import androidx.room.RoomSQLiteQuery

/** ChannelRepository's download row read: [DownloadRowsCallable]. */
fun QueryCallable(owner: ChannelRepository, query: RoomSQLiteQuery, kind: Int) = DownloadRowsCallable(owner, query, kind)

/** ElementWrapper's programme read: [ProgramQuery]. */
fun QueryCallable(owner: ElementWrapper, query: RoomSQLiteQuery, kind: Int) = ProgramQuery(owner, query, kind)
