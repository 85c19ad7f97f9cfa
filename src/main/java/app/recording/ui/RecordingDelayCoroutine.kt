package app.recording.ui

/** Removes the recording with [id] through the application's recording scheduler. */
internal class RecordingDelayCoroutine(
    private val viewModel: RecordingsViewModel,
    private val id: Long,
) {
    /**
     * This must run in a coroutine. It removes through the scheduler, not the repository.
     */
    suspend fun run() {
        viewModel.application.recordingScheduler().removeRecording(id)
    }
}
