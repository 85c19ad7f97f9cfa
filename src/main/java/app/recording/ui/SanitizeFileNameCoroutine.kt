package app.recording.ui

import app.recording.dao
import java.util.regex.Pattern
import kotlin.coroutines.Continuation

/** Sanitizes a new recording label and stores it unless it ends up blank. */
internal class SanitizeFileNameCoroutine(
    private val viewModel: RecordingsViewModel,
    private val id: Long,
    private val name: String,
) {
    /** The form that EventAction launches (SessionLoader runs [run]); the frame is not kept. */
    @Suppress("UNUSED_PARAMETER")
    constructor(viewModel: RecordingsViewModel, id: Long, name: String, completion: Continuation<*>?) : this(viewModel, id, name)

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
