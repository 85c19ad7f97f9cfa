package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.account.lockedCategoriesScreen
import app.auth.AccountSection
import app.auth.SessionViewModel
import app.pin.PinEntryDialog
import app.playlist2.PlaylistRepository
import app.ui2.AppColors
import eu.talmevio.iptv.R
import eu.talmevio.iptv.TalmevioApplication
import kotlinx.coroutines.launch
import parental.LoadIdle
import parental.PinGuard

/** The PIN steps of the settings: create and confirm; change (current, new, confirm); turn off; the locked categories (PIN, list). */
private enum class PinStep { CREATE, CONFIRM, CURRENT, NEW, CONFIRM_NEW, DISABLE, UNLOCK, CATEGORIES }

/**
 * The `settings?section=` route: the settings the store has (the media cache size, through
 * ServiceHolder.setCacheSize) and the parental PIN (PinGuard's enable, changePin, disable, and the
 * locked categories), each PIN step in a PinEntryDialog; the account (AccountSection).
 */
@Composable
fun SettingsRouteScreen(repository: PlaylistRepository, pinGuard: PinGuard, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val config = repository.config.collectAsState().value
    val pinOn = pinGuard.enabled.collectAsState().value
    val step = remember { mutableStateOf<PinStep?>(null) }
    // The PIN typed at the step before (the one to confirm, or the current one).
    val typed = remember { mutableStateOf("") }
    val newPin = remember { mutableStateOf("") }
    if (step.value == PinStep.CATEGORIES) {
        val groups = repository.categories.collectAsState(null).value
        lockedCategoriesScreen(
            groups.orEmpty().mapNotNull { it.name }, remember { FocusRequester() }, { step.value = null }, scope,
            remember { mutableStateOf(false) }, stringResource(R.string.pin_wrong), pinGuard, typed.value,
            remember { mutableStateOf(pinGuard.blockedNames.value) }, remember { mutableStateOf<String?>(null) },
            remember(groups) { mutableStateOf(groups?.mapNotNull { it.name }) },
        )
        return
    }
    Column(
        Modifier.fillMaxSize().background(AppColors.background).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(stringResource(R.string.settings_title), color = AppColors.title)
        Text(stringResource(R.string.settings_cache_size), color = AppColors.text)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // 0 is no cache; the sizes are in megabytes, as the settings' storage section offers them.
            for (megabytes in listOf(0L, 256L, 512L, 1024L, 4096L)) {
                val bytes = megabytes * 1024 * 1024
                val label = when {
                    megabytes == 0L -> stringResource(R.string.settings_cache_off)
                    megabytes >= 1024L -> "${megabytes / 1024} GB"
                    else -> "$megabytes MB"
                }
                val onClick = { scope.launch { repository.store.setCacheSize(bytes) }; Unit }
                if (config.mediaCacheMaxBytes == bytes) Button(onClick) { Text(label) } else OutlinedButton(onClick) { Text(label) }
            }
        }
        Text(stringResource(if (pinOn) R.string.settings_pin_on else R.string.settings_pin_off), color = AppColors.text)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            if (!pinOn) {
                Button({ step.value = PinStep.CREATE }) { Text(stringResource(R.string.settings_pin_set)) }
            } else {
                Button({ step.value = PinStep.CURRENT }) { Text(stringResource(R.string.settings_pin_change)) }
                Button({ step.value = PinStep.DISABLE }) { Text(stringResource(R.string.settings_pin_disable)) }
                Button({ step.value = PinStep.UNLOCK }) { Text(stringResource(R.string.settings_locked_categories)) }
            }
        }
        val app = LocalContext.current.applicationContext as TalmevioApplication
        AccountSection(viewModel { SessionViewModel(repository, app.deviceAuthStore()) }, app.backendBaseUrl())
        OutlinedButton(onBack) { Text(stringResource(R.string.settings_back)) }
    }
    val close = { step.value = null }
    val verify = { pin: String -> pinGuard.verifyPin(pin) == LoadIdle }
    val newTitle = stringResource(R.string.settings_pin_new)
    val confirmTitle = stringResource(R.string.settings_pin_confirm)
    val currentTitle = stringResource(R.string.settings_pin_current)
    when (step.value) {
        PinStep.CREATE -> PinEntryDialog(newTitle, PinGuard::isValidPinFormat, close, onAccepted = { typed.value = it; step.value = PinStep.CONFIRM })
        PinStep.CONFIRM -> PinEntryDialog(confirmTitle, { it == typed.value }, close, onAccepted = { pinGuard.enable(it); close() })
        PinStep.CURRENT -> PinEntryDialog(currentTitle, verify, close, onAccepted = { typed.value = it; step.value = PinStep.NEW })
        PinStep.NEW -> PinEntryDialog(newTitle, PinGuard::isValidPinFormat, close, onAccepted = { newPin.value = it; step.value = PinStep.CONFIRM_NEW })
        PinStep.CONFIRM_NEW -> PinEntryDialog(confirmTitle, { it == newPin.value }, close, onAccepted = { pinGuard.changePin(typed.value, it); close() })
        PinStep.DISABLE -> PinEntryDialog(currentTitle, verify, close, onAccepted = { pinGuard.disable(); close() })
        PinStep.UNLOCK -> PinEntryDialog(currentTitle, verify, close, onAccepted = { typed.value = it; step.value = PinStep.CATEGORIES })
        else -> Unit
    }
}
