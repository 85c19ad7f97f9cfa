package app.ui.parental

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import eu.talmevio.iptv.R

/** The parental section: its button runs the PIN change. */
@Composable
fun ParentalControlPanel(onChangePin: () -> Unit, modifier: Modifier?) =
    Button(onClick = onChangePin, modifier = modifier ?: Modifier) { Text(stringResource(R.string.settings_change_pin)) }
