// Points the lost name app.database.OpenCallback at androidx.sqlite's SupportSQLiteOpenHelper.Callback (the open
// callback that app.db.FrameworkOpenHelper hands to its helper).
package app.database

typealias OpenCallback = androidx.sqlite.db.SupportSQLiteOpenHelper.Callback
