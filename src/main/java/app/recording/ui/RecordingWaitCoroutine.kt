package app.recording.ui

/** Deletes the recording with [id] through the view model's repository. */
internal class RecordingWaitCoroutine(private val viewModel: RecordingsViewModel, private val id: Long) {
    /**
     * This deletes through the repository, unlike RecordingDelayCoroutine, which goes through the
     * scheduler.
     */
    suspend fun run() {
        viewModel.repository.deleteRecording(id)
    }
}
