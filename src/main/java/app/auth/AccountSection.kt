package app.auth

import activation.ActivationDenied
import activation.ActivationExpired
import activation.ActivationFailed
import activation.ActivationIdle
import activation.ActivationRequesting
import activation.ActivationSucceeded
import activation.ActivationWaiting
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui2.AppColors
import eu.talmevio.iptv.R

/**
 * The account in the settings: the signed-in device with the backend's word on it and sign-out, or
 * the device-code sign-in, each state with the texts of the activation screen (ActivationScreen in
 * app/closer/ComposeUiHelpers.kt, which stays out with its merged file).
 */
@Composable
fun AccountSection(model: SessionViewModel, baseUrl: String?) {
    val account = model.account.collectAsState().value
    val info = model.accountInfo.collectAsState().value
    val state = model.mutableState.collectAsState().value
    val request = { model.requestActivation(baseUrl, Build.MODEL) }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.settings_account), color = AppColors.text)
        if (account != null) {
            Text(info?.deviceName?.takeIf { it.isNotBlank() } ?: account.deviceName, color = AppColors.title)
            if (info != null) Text(info.status, color = AppColors.text)
            OutlinedButton(model::signOut) { Text(stringResource(R.string.settings_account_sign_out)) }
            return@Column
        }
        when (state) {
            ActivationIdle -> Button(request) { Text(stringResource(2131558455)) }
            ActivationRequesting -> Text(stringResource(2131558457), color = AppColors.text)
            is ActivationWaiting -> {
                Text(stringResource(2131558453), color = AppColors.text)
                Text(state.userCode, color = AppColors.title)
                Text(state.verificationUri, color = AppColors.text)
                Text(stringResource(2131558460), color = AppColors.text)
            }
            ActivationSucceeded -> Text(stringResource(2131558454), color = AppColors.accent)
            ActivationExpired, ActivationDenied -> {
                Text(stringResource(if (state == ActivationExpired) 2131558446 else 2131558452), color = AppColors.error)
                Button(request) { Text(stringResource(2131558456)) }
            }
            is ActivationFailed -> {
                val message = when (state.reason.ordinal) {
                    0 -> stringResource(2131558451)
                    1 -> stringResource(2131558448)
                    2 -> stringResource(2131558447, state.count ?: 0)
                    3 -> stringResource(2131558450)
                    else -> stringResource(2131558449)
                }
                Text(message, color = AppColors.error)
                Button(request) { Text(stringResource(2131558459)) }
            }
        }
    }
}
