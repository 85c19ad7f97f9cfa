// Room's InvalidationTracker and DatabaseConfiguration under the lost names that AppDatabase_Impl gives them.
package dbconfig

typealias ChannelConfig = androidx.room.InvalidationTracker
typealias ListItemContent = androidx.room.DatabaseConfiguration
