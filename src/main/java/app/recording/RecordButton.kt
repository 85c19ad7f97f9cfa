package app.recording

import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import app.player.RecordingBanner
import app.recording.ui.RecordControl
import app.ui2.AppColors

/**
 * The player bar's record button: starts or stops [control]'s recording; while one runs it shows
 * the recording banner (the short form on a [isNarrow] bar).
 */
@Composable
fun RecordButton(control: RecordControl, isNarrow: Boolean) {
    TextButton(control.onToggle) {
        if (control.active == null) {
            Text(stringResource(R.string.action_record), color = AppColors.TextPrimary)
        } else {
            (if (isNarrow) RecordingBanner.Secondary else RecordingBanner.Primary)(null, AppColors.error, AppColors.TextSecondary, true)
        }
    }
}
