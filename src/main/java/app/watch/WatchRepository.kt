/*
 * Keeps watch state, with favorites in one database holder and per-title progress in the other.
 * Progress writes first read the stored row for the target's scope and key. They then write a full
 * row built from that row, or from WatchTarget.toEntity, stamped by the clock field. Favorites are
 * observed as a flow and toggled by counting matching rows and then inserting or deleting.
 */
package app.watch

import agent.task.DatabaseTask
import android.os.CancellationSignal
import androidx.room.RoomSQLiteQuery
import app.data.AesCmac
import app.data.DatabaseHolder
import app.data.QueryCallable
import app.data.TitleFavoriteEntity
import app.data.WatchProgress
import app.data.WriteTransaction
import app.math.maxLong
import app.media2.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class WatchRepository(
    private val favorites: DatabaseHolder,
    private val progress: AesCmac,
    private val appScope: CoroutineScope,
) {
    /** The DAOs, under the names that the watch view model and the tests read. */
    val favoritesDao: DatabaseHolder get() = favorites
    val progressDao: AesCmac get() = progress

    /**
     * Supplies updatedAt for progress rows and the timestamp of a new favorite.
     */
    private val clock: () -> Long = CurrentTimeMillis

    /**
     * Emits the list again whenever title_favorites changes, newest addedAt first.
     */
    fun observeFavorites(scope: String, kind: String): Flow<List<TitleFavoriteEntity>> =
        AppUtils.createRoomFlow(
            favorites.database,
            arrayOf("title_favorites"),
            QueryCallable(favorites, RoomSQLiteQuery.acquire(
                "SELECT * FROM title_favorites WHERE scope = ? AND kind = ? ORDER BY addedAt DESC", 2,
            ).apply { H(scope, 1); H(kind, 2) }, 0),
        )

    suspend fun saveTarget(target: WatchTarget, finished: Boolean) {
        // With no stored row, toEntity gives position and duration 0, so a first finished save
        // writes position 0.
        val existing = progress.queryProgress(target.scope, target.key) ?: target.toEntity()
        // A finished title jumps to its end when the duration is known.
        val position = when {
            // For example, a stored duration of 3_600_000 moves the position to 3_600_000.
            finished && existing.duration > 0 -> existing.duration
            // With the duration unknown, the stored position is kept. An unfinished save resets
            // the position to 0.
            finished -> existing.position
            else -> 0L
        }
        AppUtils.executeRoomCallSuspend(progress.key, DatabaseTask(progress, 16, existing.copy(position = position, finished = finished, updatedAt = clock())))
    }

    /**
     * Saves run one after another, each with its own read and write, and the first exception stops
     * the rest.
     */
    suspend fun saveTargets(targets: List<WatchTarget>, finished: Boolean) {
        targets.forEach { saveTarget(it, finished) }
    }

    /** Saves in the app's scope, so a save started as the player closes still completes. */
    fun saveProgressInBackground(target: WatchTarget, positionMs: Long, durationMs: Long) {
        // Returns without waiting, and failures end inside saveProgressJob.
        appScope.launch { saveProgressJob(this@WatchRepository, target, positionMs, durationMs) }
    }

    suspend fun saveProgress(target: WatchTarget, positionMs: Long, durationMs: Long) {
        // Drops a save under one second with no duration, such as 500 ms with duration 0. The same
        // 500 ms with a duration of 60_000 is still saved.
        if (positionMs < 1_000L && durationMs <= 0L) return
        val existing = progress.queryProgress(target.scope, target.key)
        // The row is rebuilt from the target, so its title fields replace the stored ones, and
        // only finished is carried over.
        val current = target.toEntity()
        val now = clock()
        // With a duration of 60_000, a position of 54_000 or more marks the title finished.
        AppUtils.executeRoomCallSuspend(progress.key, DatabaseTask(
            progress, 16,
            current.copy(
                position = positionMs.maxLong(0L),
                duration = durationMs.maxLong(0L),
                // Stays finished once set; otherwise finished after 90% has been played.
                finished = existing?.finished == true || (durationMs > 0 && positionMs >= durationMs * 0.9),
                updatedAt = now,
            ),
        ))
    }

    // Adds the title if it is not a favorite yet, otherwise removes it; returns whether it was added.
    suspend fun toggleFavorite(scope: String, key: String, kind: String, name: String, posterUrl: String?, category: String?): Boolean {
        // Counts favorite rows that match both scope and key.
        val count = AppUtils.executeRoomCall(
            favorites.database, CancellationSignal(),
            QueryCallable(favorites, RoomSQLiteQuery.acquire(
                "SELECT COUNT(*) FROM title_favorites WHERE scope = ? AND `key` = ?", 2,
            ).apply { H(scope, 1); H(key, 2) }, 2),
        ).toInt()
        // A count of zero means not yet a favorite, so a new row stamped by the clock is inserted.
        if (count <= 0) {
            AppUtils.executeRoomCallSuspend(favorites.database, DatabaseTask(
                favorites, 12,
                TitleFavoriteEntity(scope, key, kind, name, posterUrl, category, clock()),
            ))
            return true
        }
        // Otherwise the rows for this scope and key are removed, and false reports the removal.
        AppUtils.executeRoomCallSuspend(favorites.database, WriteTransaction(favorites, scope, key))
        return false
    }
}
