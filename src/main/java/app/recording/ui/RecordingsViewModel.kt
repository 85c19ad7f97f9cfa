package app.recording.ui

import app.recording.store
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.RoomSQLiteQuery
import app.data.LabelHolder
import app.data.RecordingQueryCallable
import app.media2.AppUtils
import app.recording.dao
import eu.talmevio.iptv.TalmevioApplication
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Exposes the recording state the UI observes.
 */
class RecordingsViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * This throws ClassCastException if the application is not a TalmevioApplication.
     */
    val application = application as TalmevioApplication

    val repository = this.application.recordingManager()

    // Stored recordings, newest first.
    val recordings =
        repository.dao
            .let { dao ->
                AppUtils
                    .createRoomFlow<List<LabelHolder>>(
                        dao.database,
                        arrayOf("recordings"),
                        RecordingQueryCallable(dao, RoomSQLiteQuery.acquire("SELECT * FROM recordings ORDER BY startedAt DESC", 0), 3),
                    )
            }.stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5_000),
                emptyList(),
            )

    /**
     * This exposes the repository's sessionState directly, without its own stateIn.
     */
    val sessionState = repository.sessionState

    // Number of recordings, derived from [recordings]; starts at 0.
    val recordingCount =
        recordings
            .map { it.size.toLong() }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5_000),
                0L,
            )

    // Bytes of all recordings, derived from [recordings]; starts at 0 (the recordings screen's used space).
    val usedSpace =
        recordings
            .map { list -> list.sumOf { it.bytes } }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5_000),
                0L,
            )

    /**
     * Like recordings and recordingCount, this keeps its upstream running for 5 s after the last
     * collector leaves, so a short gap such as a configuration change does not restart it. An
     * empty list is shown until the first emission.
     */
    val settingsState =
        this.application
            .recordingScheduler()
            .store
            .observeAll()
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5_000),
                emptyList(),
            )

    /** The planned recordings, under the name the recordings screen reads. */
    val schedules get() = settingsState

    /** Removes the planned recording [id] through the scheduler (ActionRunner kind 26). */
    suspend fun startScheduled(id: Long) = RecordingDelayCoroutine(this, id).run()

    /** Deletes the recording [id] and its parts (ActionRunner kind 27). */
    suspend fun startScheduledEntry(id: Long) = RecordingWaitCoroutine(this, id).run()
}
