package app.data

import androidx.room.RoomDatabase

/** Downloaded movies and episodes. */
class DownloadDao(@JvmField val database: RoomDatabase) {
}
