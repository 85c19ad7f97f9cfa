package app.overlay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.lifecycle.AppUiFlags
import app.monitor.StatusViewModel
import app.status.StatusNotice
import app.status.StatusState
import app.ui.PlayerViewDisposable
import app.ui2.AppColors
import eu.talmevio.iptv.R
import kotlinx.coroutines.launch

/**
 * A blocking notice of the account's [status]: it covers the whole app and takes every touch, until
 * a check ("check again") finds a state without it. While it shows, AppUiFlags.blockingActive holds (PlayerViewDisposable(0) clears it).
 */
@Composable
fun BlockingNoticeOverlay(status: StatusState, notice: StatusNotice, viewModel: StatusViewModel) {
    DisposableEffect(Unit) {
        AppUiFlags.blockingActive.value = true
        PlayerViewDisposable(0)
    }
    val scope = rememberCoroutineScope()
    Column(
        Modifier.fillMaxSize().background(AppColors.background)
            // A pointer input node here is hit first, so no touch reaches the screens beneath.
            .pointerInput(Unit) {}
            .padding(48.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(notice.message, color = AppColors.textPrimary, style = MaterialTheme.typography.headlineSmall)
        Button({ scope.launch { viewModel.check() } }) { Text(stringResource(R.string.status_check_again)) }
    }
}
