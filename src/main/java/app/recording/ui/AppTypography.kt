package app.recording.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import eu.talmevio.iptv.R

/**
 * The recording dialogs' buttons (RecordingNoticeDialogs, through ContentLambda4's kinds 3 to 8), with the labels that
 * the home screen's recording dialogs (cast.CastDialogs) give the same choices: keep recording or stop, stay on the
 * recorded channel or switch, accept the recording notice or stay.
 */
object AppTypography {
    val firstButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.home_record_continue)) }
    val secondButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.home_record_stop)) }
    val thirdButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.home_record_stay)) }
    val fourthButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.home_record_switch)) }
    val fifthButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.recording_notice_accept)) }
    val sixthButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.home_record_stay)) }
}
