// The lost name of sqlite's SupportSQLiteOpenHelper.Configuration, as AppDatabase_Impl builds it.
package app.sqlite

typealias DatabaseConfiguration = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
