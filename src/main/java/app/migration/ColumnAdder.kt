package app.migration

import androidx.sqlite.db.SupportSQLiteDatabase

/** Schema-step helper: adds one column to an existing table. */
object ColumnAdder {
    @JvmStatic
    fun addColumn(db: SupportSQLiteDatabase, table: String, column: String, definition: String) {
        db.execSQL("ALTER TABLE `$table` ADD COLUMN `$column` $definition")
    }
}
