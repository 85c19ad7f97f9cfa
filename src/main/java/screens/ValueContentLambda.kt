package screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.compose.composed
import app.data.ScheduledRecording

/** A dialog's title from a value: kind 19 is a scheduled recording's programme title. */
class ValueContentLambda(private val kind: Int, private val schedule: ScheduledRecording) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        composed(composer) { Text(schedule.programmeTitle) }
    }
}
