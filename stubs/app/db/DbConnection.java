// Stands in for androidx.sqlite's SupportSQLiteDatabase under a lost name, as the schema steps (agent.core.Processor,
// app.data.SchemaMigration) take it: execSql is its execSQL, query its query.
package app.db;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DbConnection {
    public final SupportSQLiteDatabase database;

    public DbConnection(SupportSQLiteDatabase database) {
        this.database = database;
    }

    public void execSql(String sql) {
        database.execSQL(sql);
    }

    public Cursor query(String sql) {
        return database.query(sql);
    }
}
