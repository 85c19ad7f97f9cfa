package app.recording.ui

import app.recording.dao
import java.util.regex.Pattern

/** Sanitizes a new recording label and stores it unless it ends up blank. */
internal class SanitizeFileNameCoroutine(
    private val viewModel: RecordingsViewModel,
    private val id: Long,
    private val name: String,
) {
    suspend fun run() {
        val repository = viewModel.repository
        var s = name
        s = Pattern
            .compile("[\\p{Cntrl}\\\\/:*?\"<>|]")
            .matcher(s)
            .replaceAll(" ")
        s = Pattern.compile("\\s+").matcher(s).replaceAll(" ")
        // The length is capped at 80 characters after trimming. For example, "a/b\t\tc " becomes
        // "a b c".
        s = s.trim().take(80)
        // A blank result leaves the stored label unchanged.
        if (!s.isBlank()) {
            repository.dao.renameRecording(id, s, repository.clock())
        }
    }
}
