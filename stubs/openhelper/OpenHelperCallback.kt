// The lost name of Room's RoomOpenHelper (the open helper's callback), as AppDatabase_Impl builds it.
package openhelper

typealias OpenHelperCallback = androidx.room.RoomOpenHelper
