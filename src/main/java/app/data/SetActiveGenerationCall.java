/*
 * Runs one of two prepared statements that take a single id, as a Callable the DAO passes to
 * CoroutinesRoom.execute: variant 0 uses the delete holder and any other value uses the set-active
 * holder. Each path takes a statement and passes the id with 1. It executes the statement between
 * c/p/k with k in a finally, hands it back to the holder in an outer finally, and returns
 * K4.l_2.a.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class SetActiveGenerationCall implements Callable {
    public final int variant;
    public final PlaylistSourceDao dao;
    /**
     * Fixed at construction, so one instance always acts on the same id.
     */
    public final long id;

    public SetActiveGenerationCall(PlaylistSourceDao playlistSourceDao, long j, int i) {
        this.variant = i;
        this.dao = playlistSourceDao;
        this.id = j;
    }

    // Both variants run a single-id statement; they differ only in which one
    @Override
    public final Object call() {
        switch (this.variant) {
            case 0: {
                M3.e_2 statement = this.dao.__preparedStmtOfDelete;
                U2.r_2 roomDatabase = this.dao.__db;
                a3.i_2 sqlStatement = statement.a();
                sqlStatement.B(1, this.id);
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
                M3.e_2 statement = this.dao.__preparedStmtOfSetActive;
                U2.r_2 roomDatabase = this.dao.__db;
                a3.i_2 sqlStatement = statement.a();
                // Only 0 is matched above, so 1 and every other int end up here.
                sqlStatement.B(1, this.id);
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
        }
    }
}
