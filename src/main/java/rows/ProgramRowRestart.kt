@file:Suppress("INVISIBLE_REFERENCE") // updateChangedFlags is the runtime's @PublishedApi internal that compiled restart lambdas call

package rows

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.data.ScheduledRecording
import math.ProgramRow

/** Recomposes a scheduled recording's row ([ProgramRow]) with its arguments. */
class ProgramRowRestart(
    val schedule: ScheduledRecording,
    val selected: Boolean,
    val onClick: () -> Unit,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        ProgramRow(schedule, selected, onClick, composer, updateChangedFlags(changed or 1))
    }
}
