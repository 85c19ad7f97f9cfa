/*
 * Data access for the playlist_sources table. Reads return entities or lists built by
 * PlaylistSourceQueryCall; writes run prepared statements held in SqlStatements fields or go
 * through the single-row Callables LongOrDeleteCallable and SetActiveGenerationCall. Suspend
 * methods hand their Callable to CoroutinesRoom.execute or to p3.e_2 helpers, while observeAll and
 * observeActive return Flows that createFlow re-runs when playlist_sources changes. The void
 * methods finish their work before returning and follow one order: __db.b(), take a statement from
 * its holder, execute it between c/p/k, and hand it back with i.
 */
package app.data;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import java.util.List;

import android.os.CancellationSignal;

import kotlinx.coroutines.flow.Flow;

import agent.task.SqlStatements;

public final class PlaylistSourceDao {
    public final U2.r_2 __db;
    public final ContextAdapter __insertionAdapterOfPlaylistSourceEntity;
    public final ContextLinker __updateAdapterOfPlaylistSourceEntity;
    /**
     * One holder per statement, each built in the constructor over the same database with its own
     * int, so every call reuses the same holder instead of making a new one.
     */
    public final SqlStatements __preparedStmtOfDelete;
    public final SqlStatements __preparedStmtOfSetActive;
    public final SqlStatements __preparedStmtOfClearActive;
    public final SqlStatements __preparedStmtOfMarkImportStarted;
    public final SqlStatements __preparedStmtOfUpdateImportRows;
    public final SqlStatements __preparedStmtOfSetError;
    public final SqlStatements __preparedStmtOfUpdateGeneration;
    public final SqlStatements __preparedStmtOfMarkInterruptedImportsFailed;
    // The database and the adapters again, under the names that the transaction bodies read.
    public final U2.r_2 database;
    public final ContextAdapter insertAdapter;
    /**
     * This is the same object as __updateAdapterOfPlaylistSourceEntity; no separate deletion
     * adapter is built.
     */
    public final ContextLinker deletionAdapter;

    public PlaylistSourceDao(U2.r_2 roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfPlaylistSourceEntity = new ContextAdapter(roomDatabase, 5);
        this.__updateAdapterOfPlaylistSourceEntity = new ContextLinker(roomDatabase, 0);
        this.__preparedStmtOfDelete = new SqlStatements(roomDatabase, 19);
        this.__preparedStmtOfSetActive = new SqlStatements(roomDatabase, 20);
        this.__preparedStmtOfClearActive = new SqlStatements(roomDatabase, 21);
        this.__preparedStmtOfMarkImportStarted = new SqlStatements(roomDatabase, 22);
        this.__preparedStmtOfUpdateImportRows = new SqlStatements(roomDatabase, 23);
        this.__preparedStmtOfSetError = new SqlStatements(roomDatabase, 24);
        this.__preparedStmtOfUpdateGeneration = new SqlStatements(roomDatabase, 25);
        this.__preparedStmtOfMarkInterruptedImportsFailed = new SqlStatements(roomDatabase, 18);
        // The aliases are assigned after the originals, so they point at the very objects built
        // above rather than at new ones.
        this.database = roomDatabase;
        this.insertAdapter = this.__insertionAdapterOfPlaylistSourceEntity;
        this.deletionAdapter = this.__updateAdapterOfPlaylistSourceEntity;
    }

    // Each int is bound to two placeholders; the first int twice in a row, the second around the second long
    public final void updateGeneration(int i, int i2, long j, long j2) {
        this.__db.b();
        M3.e_2 statement = this.__preparedStmtOfUpdateGeneration;
        a3.i_2 sqlStatement = statement.a();
        // Ints are widened to long before being passed on; e.g. updateGeneration(4, 5, 9L, 12L)
        // passes 4, 4, 5, 12, 5, 9 with 1 to 6, so j goes last and j2 sits between the two copies
        // of i2.
        long j3 = i;
        sqlStatement.B(1, j3);
        sqlStatement.B(2, j3);
        long j4 = i2;
        sqlStatement.B(3, j4);
        sqlStatement.B(4, j2);
        sqlStatement.B(5, j4);
        sqlStatement.B(6, j);
        try {
            this.__db.c();
            try {
                sqlStatement.b();
                // p() is reached only if b() returns normally, while k() runs either way; the
                // outer finally gives the statement back to its holder even when b() throws.
                this.__db.p();
            } finally {
                this.__db.k();
            }
        } finally {
            statement.i(sqlStatement);
        }
    }

    /**
     * Reads one row by id through PlaylistSourceQueryCall variant 3, which yields null when no row
     * matches; a fresh CancellationSignal goes with the query to p3.e_2.r0.
     */
    public final Object getById(long j, O4.d_2 continuation) {
        U2.w_2 sqlQuery = U2.w_2.a("SELECT * FROM playlist_sources WHERE id = ?", 1);
        sqlQuery.B(1, j);
        return p3.e_2.r0(this.__db, new CancellationSignal(), new PlaylistSourceQueryCall(this, sqlQuery, 3), continuation);
    }

    // The same read as Kotlin's suspend call makes it (its frame is no O4.d_2).
    public final Object getById(long j, Continuation<? super PlaylistSourceEntity> continuation) {
        U2.w_2 sqlQuery = U2.w_2.a("SELECT * FROM playlist_sources WHERE id = ?", 1);
        sqlQuery.B(1, j);
        return p3.e_2.r0(this.__db, new CancellationSignal(), new PlaylistSourceQueryCall(this, sqlQuery, 3), continuation);
    }

    // Fails the source's import with the given error (SQL: importState FAILED, lastError), as the import calls it.
    public final void setError(String str, long j) {
        this.__db.b();
        M3.e_2 statement = this.__preparedStmtOfSetError;
        a3.i_2 sqlStatement = statement.a();
        sqlStatement.H(str, 1);
        sqlStatement.B(2, j);
        try {
            this.__db.c();
            try {
                sqlStatement.b();
                this.__db.p();
            } finally {
                this.__db.k();
            }
        } finally {
            statement.i(sqlStatement);
        }
    }

    /**
     * Chosen when the continuation is statically a Q4.c_2; runs variant 0 of LongOrDeleteCallable
     * through p3.e_2.s0 rather than CoroutinesRoom.execute.
     */
    public final Object insert(PlaylistSourceEntity playlistSourceEntity, Q4.c_2 continuationImpl) {
        return p3.e_2.s0(this.__db, new LongOrDeleteCallable(this, playlistSourceEntity, 0), continuationImpl);
    }

    // Variant 1 writes the row through the update adapter, as Kotlin's callers (the source's edit, rename and move)
    // suspend on it.
    public final Object update(PlaylistSourceEntity playlistSourceEntity, Continuation continuationImpl) {
        return p3.e_2.s0(this.__db, new LongOrDeleteCallable(this, playlistSourceEntity, 1), continuationImpl);
    }

    // Variant 0 inserts the row and returns its new id.
    public final Object insert(PlaylistSourceEntity playlistSourceEntity, Continuation<? super Long> continuationImpl) {
        // The true argument makes CoroutinesRoom.execute run the callable inside a database
        // transaction.
        return CoroutinesRoom.execute(this.__db, true, new LongOrDeleteCallable(this, playlistSourceEntity, 0), continuationImpl);
    }

    public final Flow<List<PlaylistSourceEntity>> observeAll() {
        // Rows with equal createdAt fall back to id, so createdAt 100 with ids 7 and 3 comes back
        // as 3 then 7.
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM playlist_sources ORDER BY createdAt ASC, id ASC", 0);
        // createFlow re-runs variant 0 against this one query object each time playlist_sources is
        // invalidated, so the query is acquired once per Flow, not once per emission.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"playlist_sources"}, new PlaylistSourceQueryCall(this, sqlQuery, 0));
    }

    public final Flow<PlaylistSourceEntity> observeActive() {
        // LIMIT 1 keeps at most one row even if several have isActive = 1, and variant 1 yields
        // null when none does, so the Flow can emit null.
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM playlist_sources WHERE isActive = 1 LIMIT 1", 0);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"playlist_sources"}, new PlaylistSourceQueryCall(this, sqlQuery, 1));
    }

    public final Object getAll(Continuation<? super List<PlaylistSourceEntity>> continuation) {
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM playlist_sources ORDER BY createdAt ASC, id ASC", 0);
        // A one-shot read: variant 4 lands in the call's default branch, which releases the query
        // after the cursor is closed.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new PlaylistSourceQueryCall(this, sqlQuery, 4), continuation);
    }

    public final Object getActive(Continuation<? super PlaylistSourceEntity> continuation) {
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM playlist_sources WHERE isActive = 1 LIMIT 1", 0);
        // Same SQL as observeActive, read once through variant 2; with no active row the
        // continuation resumes with null.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new PlaylistSourceQueryCall(this, sqlQuery, 2), continuation);
    }

    // Variant 0 of SetActiveGenerationCall deletes the row with this id.
    public final Object delete(long j, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new SetActiveGenerationCall(this, j, 0), continuation);
    }

    // Every source goes (DeleteSourceJob, when the settings become the account's).
    public final Object deleteAll(Continuation continuation) {
        // No arguments are bound here. The lambda returns kotlin.Unit.INSTANCE, where the
        // Callables above return K4.l_2.a.
        return CoroutinesRoom.execute(this.__db, true, () -> {
            a3.i_2 statement = this.__db.d("DELETE FROM playlist_sources");
            this.__db.c();
            try {
                statement.b();
                this.__db.p();
            } finally {
                this.__db.k();
            }
            return kotlin.Unit.INSTANCE;
        }, continuation);
    }

    // Variant 1 marks this id active and every other row inactive.
    public final Object setActive(long j, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new SetActiveGenerationCall(this, j, 1), continuation);
    }

    // Marks the import of generation i running on row j, with no rows and no error yet.
    public final void markImportStarted(int i, long j) {
        // i is widened and passed first, j second; e.g. markImportStarted(3, 42L) passes 3 with 1
        // and 42 with 2.
        run(this.__preparedStmtOfMarkImportStarted, i, j);
    }

    /** The row count statement, under the name that ChannelRepository's import reads. */
    public final SqlStatements getUpdateCountStatement() {
        // Nothing is run here; whoever receives the holder has to take, bind, execute and hand
        // back the statement itself.
        return this.__preparedStmtOfUpdateImportRows;
    }

    /**
     * Shared runner for statements with two long arguments, called in this class only by
     * markImportStarted; it uses the same b(), c/p/k and hand-back order as updateGeneration.
     */
    private void run(M3.e_2 statement, long first, long id) {
        this.__db.b();
        a3.i_2 sqlStatement = statement.a();
        sqlStatement.B(1, first);
        sqlStatement.B(2, id);
        try {
            this.__db.c();
            try {
                sqlStatement.b();
                this.__db.p();
            } finally {
                this.__db.k();
            }
        } finally {
            statement.i(sqlStatement);
        }
    }
}
