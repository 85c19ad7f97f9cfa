package app.watch

import agent.task.DatabaseTask
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.QueryCallable
import app.data.TitleFavoriteDao
import app.data.TitleFavoriteEntity
import app.data.WriteTransaction
import app.data.AesCmac
import app.data.WatchProgress
import androidx.room.RoomDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class WatchRepository(
    val favoritesDao: TitleFavoriteDao,
    val progressDao: AesCmac,
    private val appScope: CoroutineScope,
) {
    /**
     * Supplies updatedAt for progress rows and the added time for favorites.
     */
    private val clock: () -> Long = CurrentTimeMillis

    /**
     * Re-emits whenever title_favorites changes, with the most recently added first.
     */
    @Suppress("UNCHECKED_CAST")
    fun observeFavorites(scope: String, kind: String): Flow<List<TitleFavoriteEntity>> =
        CoroutinesRoom.createFlow(
            favoritesDao.database, false,
            arrayOf("title_favorites"),
            QueryCallable(favoritesDao, RoomSQLiteQuery.acquire(
                "SELECT * FROM title_favorites WHERE scope = ? AND kind = ? ORDER BY addedAt DESC", 2,
            ).apply { bindString(1, scope); bindString(2, kind) }, 0),
        ) as Flow<List<TitleFavoriteEntity>>

    suspend fun saveTarget(target: WatchTarget, finished: Boolean) {
        // Without a stored row, a fresh entity with position and duration 0 is used.
        val existing = (progressDao.queryProgress(target.scope, target.key) as WatchProgress?) ?: target.toEntity()
        // A finished title jumps to its end when the duration is known.
        val position = when {
            // Unknown duration keeps the stored position; unfinishing always resets position to 0.
            finished && existing.durationMs > 0 -> existing.durationMs
            finished -> existing.positionMs
            else -> 0L
        }
        CoroutinesRoom.execute(progressDao.key as RoomDatabase, true, DatabaseTask(progressDao, 16, existing.copy(positionMs = position, watched = finished, updatedAt = clock())))
    }

    suspend fun saveTargets(targets: List<WatchTarget>, finished: Boolean) {
        // Targets are saved one after another, each as its own write.
        targets.forEach { saveTarget(it, finished) }
    }

    /** Saves in the app's scope, so a save started as the player closes still completes. */
    fun saveProgressInBackground(target: WatchTarget, positionMs: Long, durationMs: Long) {
        appScope.launch { saveProgressJob(this@WatchRepository, target, positionMs, durationMs) }
    }

    suspend fun saveProgress(target: WatchTarget, positionMs: Long, durationMs: Long) {
        // Nothing is saved under one second played with unknown duration, e.g. 500 ms and 0.
        if (positionMs < 1_000L && durationMs <= 0L) return
        // Only the stored finished flag is read; every other field comes from target.
        val existing = (progressDao.queryProgress(target.scope, target.key) as WatchProgress?)
        val current = target.toEntity()
        val now = clock()
        // With durationMs 60_000, any position from 54_000 onward stores the title as finished.
        CoroutinesRoom.execute(progressDao.key as RoomDatabase, true, DatabaseTask(
            progressDao, 16,
            current.copy(
                positionMs = positionMs.coerceAtLeast(0L),
                durationMs = durationMs.coerceAtLeast(0L),
                // Stays finished once set; otherwise finished after 90% has been played.
                watched = existing?.watched == true || (durationMs > 0 && positionMs >= durationMs * 0.9),
                updatedAt = now,
            ),
        ))
    }

    // Adds the title if it is not a favorite yet, otherwise removes it; returns whether it was added.
    suspend fun toggleFavorite(scope: String, key: String, kind: String, name: String, posterUrl: String?, category: String?): Boolean {
        val count = CoroutinesRoom.execute(
            favoritesDao.database, false, CancellationSignal(),
            QueryCallable(favoritesDao, RoomSQLiteQuery.acquire(
                "SELECT COUNT(*) FROM title_favorites WHERE scope = ? AND `key` = ?", 2,
            ).apply { bindString(1, scope); bindString(2, key) }, 2),
        ) as Int
        // No matching row means insert; any existing row is removed instead.
        if (count <= 0) {
            CoroutinesRoom.execute(favoritesDao.database, true, DatabaseTask(
                favoritesDao, 12,
                TitleFavoriteEntity(scope, key, kind, name, posterUrl, category, clock()),
            ))
            return true
        }
        CoroutinesRoom.execute(favoritesDao.database, true, WriteTransaction(favoritesDao, scope, key))
        return false
    }
}
