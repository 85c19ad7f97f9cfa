package recordings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import app.compose.composed
import app.data.LabelHolder
import app.recording.RecordingPart
import app.recording.ui.SessionSummaryItem
import app.ui2.AppColors

/**
 * A recording's play button ([math.ChannelEntry]): its summary ([SessionSummaryItem]). [hideActions]
 * marks the recording that runs now, [selected] one whose part files are gone, [active] one whose
 * category the PIN locks; [lastIndex] is the index of its last part.
 */
class RecordingEntryContent(
    private val active: Boolean,
    private val hideActions: Boolean,
    private val recording: LabelHolder,
    private val duration: Long,
    private val selected: Boolean,
    private val lastIndex: Int,
    private val parts: List<*>,
) : (RowScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        composed(composer) {
            with(scope) {
                SessionSummaryItem(
                    recording, hideActions, selected, LocalContentColor.current, AppColors.secondaryText, duration, active,
                    lastIndex + 1, parts as List<RecordingPart>,
                )
            }
        }
    }
}
