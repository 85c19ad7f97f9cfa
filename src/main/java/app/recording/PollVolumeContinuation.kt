/*
 * Holds a manager and session; invoking it polls that session through the manager.
 */
package app.recording

class PollVolumeContinuation(
    private val manager: RecordingManager,
    private val volume: Session
) {
    suspend operator fun invoke() {
        manager.pollSession(volume)
    }
}
