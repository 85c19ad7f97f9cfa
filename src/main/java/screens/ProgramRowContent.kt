/*
 * Builds the content of a scheduled recording's row as a RowScope lambda: a weighted column with
 * the programme title and the channel with the time range, then the status label at the end. The
 * caller supplies the preformatted time range and label, and the lambda itself only picks fonts
 * and colours.
 */
package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.compose.composed
import app.data.RecordingStatus
import app.data.ScheduledRecording
import app.ui2.AppColors

/**
 * A scheduled recording's row ([math.ProgramRow]): its programme, channel and time range, then the
 * label of its [status]; a selected row's title is bold.
 */
class ProgramRowContent(
    private val selected: Boolean,
    private val status: RecordingStatus,
    private val schedule: ScheduledRecording,
    private val timeRange: String,
    private val label: String,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // The row is skipped only when the composer is skipping and the changed flags, masked by
        // 0x51, equal 16. Otherwise the whole content is drawn again.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        composed(composer) {
            with(scope) {
                // Weight 1 gives the column all the width that the status label leaves, which
                // pushes the label to the row's end.
                Column(Modifier.weight(1f)) {
                    // A null fontWeight keeps the typography's own weight for unselected rows.
                    Text(schedule.programmeTitle, fontWeight = if (selected) FontWeight.Bold else null, style = MaterialTheme.typography.titleMedium)
                    Text(schedule.channelName + " · " + timeRange, color = AppColors.secondaryText, style = MaterialTheme.typography.bodySmall)
                }
                // The label uses the primary colour only while status.isActive is true.
                Text(label, color = if (status.isActive) AppColors.primary else AppColors.secondaryText)
            }
        }
    }
}
