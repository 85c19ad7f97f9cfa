// The lost name of Room's Migration.
package app.schema

typealias SchemaMigration = androidx.room.migration.Migration
