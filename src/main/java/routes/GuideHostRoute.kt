/*
 * The setup screen collects either an M3U playlist URL or an Xtream server, username and password,
 * plus an optional guide URL, in seven remembered states seeded once from the repository's stored
 * config. The type chips switch which fields show, and the connect button hands all seven states
 * to SourceFormAction. The view model's uiState then drives the screen: SubtitleResult disables
 * the button, ErrorResult and FormErrorResult show a message, and EmptyResult runs onDone. The
 * second overload is the compiled-form entry, which wraps the composable and invokes it with the
 * given composer.
 */
package routes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.auth.Database
import app.auth.EmptyResult
import app.auth.ErrorResult
import app.auth.FormErrorResult
import app.auth.GuideViewModel
import app.auth.SetStateAction
import app.auth.SourceFormAction
import app.auth.StateValueSetter
import app.auth.SubtitleResult
import app.data.isXtream
import app.ui2.AppColors
import eu.talmevio.iptv.R

/**
 * The setup screen: an M3U playlist URL or an Xtream account, and an optional XMLTV guide. The
 * fields start from the stored playlist settings; once the source is imported, [onDone] runs.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun GuideHostRoute(viewModel: GuideViewModel, onDone: () -> Unit) {
    // The config is read once at first composition, so later changes to the repository's config do
    // not reset what the user has typed.
    val config = remember { viewModel.repository.config.value }
    val type = remember { mutableStateOf<Any?>(if (config.isXtream()) Database.XTREAM else Database.M3U) }
    val name = remember { mutableStateOf<Any?>(config.name) }
    // For an Xtream config the URL field starts empty instead of holding the stored url.
    val url = remember { mutableStateOf<Any?>(if (config.isXtream()) "" else config.url) }
    val epgUrl = remember { mutableStateOf<Any?>(config.manualEpgUrl ?: "") }
    val server = remember { mutableStateOf<Any?>(config.xtreamServer ?: "") }
    val username = remember { mutableStateOf<Any?>(config.xtreamUsername ?: "") }
    val password = remember { mutableStateOf<Any?>(config.xtreamPassword ?: "") }
    // Each new state value recomposes the screen, and the effect below restarts with it.
    val state = viewModel.uiState.collectAsState().value
    LaunchedEffect(state) {
        // If uiState already equals EmptyResult at first composition, onDone runs straight away.
        if (state == EmptyResult) onDone()
    }
    Column(
        Modifier.fillMaxSize().background(AppColors.background).verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(stringResource(R.string.setup_title), color = AppColors.textPrimary, style = MaterialTheme.typography.headlineSmall)
        // Both chips read the same type state, so exactly one is selected at a time.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The tree's merged setter picks the type: kind 0 M3U, kind 1 Xtream.
            FilterChip(type.value == Database.M3U, remember(type) { SetStateAction(0, type) } as () -> Unit, { Text(stringResource(R.string.setup_type_m3u)) })
            FilterChip(type.value == Database.XTREAM, remember(type) { SetStateAction(1, type) } as () -> Unit, { Text(stringResource(R.string.setup_type_xtream)) })
        }
        Field(name, R.string.setup_name)
        // All states are remembered above this branch, so switching type hides fields without
        // losing their text, and switching back shows it again.
        if (type.value == Database.M3U) {
            Field(url, R.string.setup_url)
        } else {
            Field(server, R.string.setup_server)
            Field(username, R.string.setup_username)
            // A secret field is drawn masked by PasswordVisualTransformation while its state keeps
            // the plain text.
            Field(password, R.string.setup_password, secret = true)
        }
        Field(epgUrl, R.string.setup_epg_url)
        // While uiState is SubtitleResult the button is disabled and its label switches to the
        // connecting text, which blocks a second submit.
        val busy = state == SubtitleResult
        // SourceFormAction also gets the states of the hidden fields, not only the ones on screen.
        Button(SourceFormAction(viewModel, type, name, url, epgUrl, server, username, password) as () -> Unit, enabled = !busy) {
            Text(stringResource(if (busy) R.string.setup_connecting else R.string.setup_connect))
        }
        // For an ErrorResult with httpCode 404, the text is the setup_error string, ": ", the
        // type's name and " 404"; with a null httpCode nothing follows the name.
        val error = when (state) {
            is ErrorResult -> stringResource(R.string.setup_error) + ": " + state.type.name + (state.httpCode?.let { " $it" } ?: "")
            is FormErrorResult -> state.message
            else -> null
        }
        if (error != null) Text(error, color = AppColors.error)
    }
}

@Suppress("UNCHECKED_CAST")
@Composable
private fun Field(value: MutableState<Any?>, label: Int, secret: Boolean = false) {
    // The state is cast to String, so every state passed here must hold a String, which the seeds
    // above all do; the setter is remembered per state so its identity survives recomposition.
    OutlinedTextField(
        value.value as String, remember(value) { StateValueSetter(0, value) } as (String) -> Unit, Modifier.fillMaxWidth(), label = { Text(stringResource(label)) },
        singleLine = true, visualTransformation = if (secret) PasswordVisualTransformation() else androidx.compose.ui.text.input.VisualTransformation.None
    )
}

/**
 * The setup route as the nav graph's setup content (ItemListContentLambda kind 2) calls it, in its compiled
 * form: the view model (which holds the repository it passes too), the route action that opens the main menu,
 * the sign-in store.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
internal fun GuideHostRoute(
    viewModel: GuideViewModel, onDone: () -> Any?, repository: Any?, host: host.ScreenHost, composer: androidx.compose.runtime.Composer, changed: Int,
) {
    // The repository and host arguments are ignored, onDone's result is discarded, and the content
    // is invoked with changed 0.
    val content: @Composable () -> Unit = { GuideHostRoute(viewModel) { onDone() } }
    (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
}
