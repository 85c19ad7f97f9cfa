package app.recording.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.media2.IconActionButton
import app.player.RecordingBanner
import app.recording.ActiveRecording
import app.ui.ContentLambda4
import app.ui2.AppColors
import eu.talmevio.iptv.R

/** A dialog button of RecordingUiKt: the compiled content lambda, composed in place. */
@Composable
internal fun ContentLambda4.compose() = invoke(currentComposer, 0)

/** A recording dialog's title or text: the string [id], with [args] for its placeholders. */
internal open class StringResourceLambda(private val id: Int, private vararg val args: Any) {
    @Composable
    fun compose() = Text(stringResource(id, *args))
}

/** The low-space dialog's title (keep recording or stop). */
internal class ContentLambda3 : StringResourceLambda(R.string.recording_keep_title)

/** The switch dialog's text: the channel that waits to start while a recording runs. */
internal class ContentLambda2(private val channel: String) {
    @Composable
    fun compose() = Text(channel)
}

/** The recording notice's title. */
internal class DialogHeaderLambda : StringResourceLambda(R.string.recording_notice_title)

/** The record button's content: its label, or while [activeRecording] runs the recording banner (short when [compact]). */
internal class RecordControlContentLambda(private val activeRecording: ActiveRecording?, private val compact: Boolean) {
    @Composable
    fun compose() {
        if (activeRecording == null) {
            Text(stringResource(R.string.action_record), color = AppColors.TextPrimary)
        } else {
            (if (compact) RecordingBanner.Secondary else RecordingBanner.Primary)(null, AppColors.error, AppColors.TextSecondary, true)
        }
    }
}

/** The record button: the player bar's icon button, at [size] when given. */
@Composable
internal fun RecordButton(onClick: () -> Unit, size: Dp?, content: @Composable () -> Unit) = IconActionButton(onClick, size, content)

/** [RecordControlItem] under the name ScreenContent calls it, with a control, a modifier and the compact flag. */
@Composable
fun RecordingNoticeDialogs(control: RecordControl, modifier: Modifier, compact: Boolean) = RecordControlItem(control, modifier, compact)
