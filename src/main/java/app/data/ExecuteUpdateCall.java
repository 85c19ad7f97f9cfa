/*
 * Runs one of two DAO prepared statements that take no arguments, as a Callable picked by variant:
 * 0 uses the clear-active holder and any other value uses the mark-interrupted-imports holder.
 * Both paths take a statement from the holder with a() and execute it between the database's c and
 * p calls, with k in a finally. The statement is then handed back through i in an outer finally,
 * so it goes back to its holder even when execution throws.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ExecuteUpdateCall implements Callable {
    public final int variant;
    public final PlaylistSourceDao dao;

    public ExecuteUpdateCall(PlaylistSourceDao playlistSourceDao, int i) {
        this.variant = i;
        this.dao = playlistSourceDao;
    }

    // Variant 0 returns Unit, the other returns the number of affected rows
    @Override
    public final Object call() {
        // Only 0 is matched, so 1, -1 or any other int falls to default.
        switch (this.variant) {
            case 0: {
                M3.e_2 statement = this.dao.__preparedStmtOfClearActive;
                U2.r_2 roomDatabase = this.dao.__db;
                a3.i_2 sqlStatement = statement.a();
                try {
                    roomDatabase.c();
                    try {
                        sqlStatement.b();
                        roomDatabase.p();
                    } finally {
                        roomDatabase.k();
                    }
                } finally {
                    statement.i(sqlStatement);
                }
                return K4.l_2.a;
            }
            default: {
                M3.e_2 statement = this.dao.__preparedStmtOfMarkInterruptedImportsFailed;
                U2.r_2 roomDatabase = this.dao.__db;
                a3.i_2 sqlStatement = statement.a();
                Integer count;
                try {
                    roomDatabase.c();
                    try {
                        // Only this branch keeps what b() returns and hands it back, and nothing
                        // is bound beforehand, so the statement runs as prepared.
                        count = sqlStatement.b();
                        roomDatabase.p();
                    } finally {
                        roomDatabase.k();
                    }
                } finally {
                    statement.i(sqlStatement);
                }
                return count;
            }
        }
    }
}
