package app.auth

import activation.ActivationSucceeded
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.closer.ActivationRoute
import app.lifecycle.AppProviderLambda
import app.ui2.AppColors
import eu.talmevio.iptv.R
import eu.talmevio.iptv.TalmevioApplication

/**
 * The account in the settings: the signed-in device with the backend's word on it and sign-out, or
 * the tree's sign-in route (ActivationRoute) at [baseUrl], which leaves the settings' route when the
 * sign-in succeeds.
 */
@Composable
fun AccountSection(model: SessionViewModel, baseUrl: String?) {
    val account = model.account.collectAsState().value
    val info = model.accountInfo.collectAsState().value
    val state = model.state.collectAsState().value
    model.backendUrl = baseUrl
    model.deviceInfo = AppProviderLambda(2, LocalContext.current.applicationContext as TalmevioApplication)
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.settings_account), color = AppColors.text)
        // A sign-in that just succeeded keeps the route until it has left.
        if (account != null && state != ActivationSucceeded) {
            Text(info?.deviceName?.takeIf { it.isNotBlank() } ?: account.deviceName, color = AppColors.title)
            if (info != null) Text(info.status, color = AppColors.text)
            OutlinedButton(model::signOut) { Text(stringResource(R.string.settings_account_sign_out)) }
            return@Column
        }
        val navController = model.navController ?: return@Column
        ActivationRoute(model.repository, model.store, Build.MODEL, navController, model)
    }
}
