package app.auth

import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.closer.ActivationScreen
import app.lifecycle.AppProviderLambda
import app.ui2.AppColors
import eu.talmevio.iptv.R
import eu.talmevio.iptv.TalmevioApplication

/**
 * The account in the settings: the signed-in device with the backend's word on it and sign-out, or
 * the tree's activation screen (ActivationScreen) for the device-code sign-in at [baseUrl], as its
 * ActivationRoute runs it (a stored code taken up at first, a new one asked for by its button).
 */
@Composable
fun AccountSection(model: SessionViewModel, baseUrl: String?) {
    val account = model.account.collectAsState().value
    val info = model.accountInfo.collectAsState().value
    model.backendUrl = baseUrl
    model.deviceInfo = AppProviderLambda(2, LocalContext.current.applicationContext as TalmevioApplication)
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.settings_account), color = AppColors.text)
        if (account != null) {
            Text(info?.deviceName?.takeIf { it.isNotBlank() } ?: account.deviceName, color = AppColors.title)
            if (info != null) Text(info.status, color = AppColors.text)
            OutlinedButton(model::signOut) { Text(stringResource(R.string.settings_account_sign_out)) }
            return@Column
        }
        LaunchedEffect(Unit) { model.start(Build.MODEL) }
        ActivationScreen(model.state.collectAsState().value, model.deviceId.collectAsState().value) { model.requestActivation(Build.MODEL) }
    }
}
