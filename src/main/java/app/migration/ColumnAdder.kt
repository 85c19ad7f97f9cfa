package app.migration

import app.db.DbConnection

/** Schema-step helper: adds one column to an existing table. */
object ColumnAdder {
    @JvmStatic
    fun addColumn(db: DbConnection, table: String, column: String, definition: String) {
        db.execSql("ALTER TABLE `$table` ADD COLUMN `$column` $definition")
    }
}
