/*
 * Renders the add-or-edit form for a playlist source: a row of type options, the fields for the
 * chosen type, an optional EPG field, one error message and two buttons. Every field value lives
 * in a MutableState the caller passes in, so typing writes straight into the caller's state. The
 * type options store a Level2 constant's name in selectedType, and the form reads it back with
 * Level2.valueOf to pick which fields appear. Validation arrives as a parameter and is not
 * computed here: a field is marked as an error only when the given error matches it.
 */
package app.actions2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.actions.ActionCallbacks
import app.actions.launch
import app.data.Level2
import app.data.PlaylistSourceEntity
import app.playlist2.SourceDraft
import app.playlist2.ValidationError
import app.subtitle.StringResources
import app.ui2.AppColors

@Composable
fun SourceEditScreen(
    draft: PlaylistSourceEntity?,
    validation: ValidationError?,
    nameState: MutableState<String>,
    urlState: MutableState<String>,
    serverState: MutableState<String>,
    usernameState: MutableState<String>,
    passwordState: MutableState<String>,
    epgState: MutableState<String>,
    selectedType: MutableState<String>,
    filePicker: ActionCallbacks,
    onDone: (SourceDraft) -> Unit,
    sourceDraft: SourceDraft,
    onDelete: () -> Unit
) {
    // The padding comes before verticalScroll, so the content scrolls inside a fixed 16dp inset.
    val scrollModifier = Modifier
        .fillMaxSize()
        .background(AppColors.background)
        .padding(16.dp)
        .verticalScroll(rememberScrollState())

    Column(
        modifier = scrollModifier,
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Title differs between adding a new source and editing an existing one
        Text(
            text = StringResources.text(if (draft == null) 2131558857 else 2131558862),
            color = AppColors.title,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.headlineSmall
        )

        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // One option per Level2 constant, each with weight 1 so they share the row equally;
            // selection compares and stores the constant's name as a plain string.
            Level2.entries.forEach { type ->
                StringResources.sourceOption(selected = selectedType.value == type.name, onClick = { selectedType.value = type.name }, modifier = Modifier.weight(1f), minHeight = 44.dp, padding = PaddingValues(8.dp, 6.dp, 8.dp, 6.dp)) {
                    Text(text = type.label)
                }
            }
        }

        TextField(value = nameState.value, onValueChange = { nameState.value = it }, modifier = Modifier.fillMaxWidth(), label = { Text(text = "Name") }, singleLine = true, isError = validation == ValidationError.NAME_EMPTY)

        // valueOf throws IllegalArgumentException if selectedType holds a string that is not
        // exactly a Level2 constant name.
        when (Level2.valueOf(selectedType.value)) {
            Level2.M3U_URL -> {
                TextField(value = urlState.value, onValueChange = { urlState.value = it }, modifier = Modifier.fillMaxWidth(), label = { Text(text = "Playlist URL") }, placeholder = { Text(text = "https://") }, singleLine = true, isError = validation == ValidationError.URL_INVALID, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri))
            }

            // This type has no text field; it reads urlState only to choose its status text, so a
            // picked file shows here only through urlState.
            Level2.LOCAL_FILE -> {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    StringResources.sourceOption(selected = false, onClick = { filePicker.launch() }, modifier = Modifier.widthIn(max = 240.dp), minHeight = 48.dp) {
                        Text(text = "Choose file")
                    }
                    // A blank urlState (empty or only whitespace) picks the first text and any
                    // other value the second.
                    val label =
                        if (urlState.value.isBlank()) 2131558873 else 2131558870
                    Text(
                        text = StringResources.text(label),
                        color = if (validation == ValidationError.URL_INVALID) AppColors.error else AppColors.body,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }

            // The server field is flagged by the same URL_INVALID error as the playlist URL, while
            // username and password share XTREAM_INCOMPLETE and so are flagged together.
            Level2.XTREAM -> {
                TextField(value = serverState.value, onValueChange = { serverState.value = it }, modifier = Modifier.fillMaxWidth(), label = { Text(text = "Server URL") }, placeholder = { Text(text = "https://") }, singleLine = true, isError = validation == ValidationError.URL_INVALID, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri))
                TextField(value = usernameState.value, onValueChange = { usernameState.value = it }, modifier = Modifier.fillMaxWidth(), label = { Text(text = "Username") }, singleLine = true, isError = validation == ValidationError.XTREAM_INCOMPLETE)
                // The mask only changes how the text is drawn; passwordState still holds the typed
                // password as plain text.
                TextField(value = passwordState.value, onValueChange = { passwordState.value = it }, modifier = Modifier.fillMaxWidth(), label = { Text(text = "Password") }, singleLine = true, isError = validation == ValidationError.XTREAM_INCOMPLETE, visualTransformation = PasswordVisualTransformation(), keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password))
            }

            // Kotlin counts no constant named through the companion (LOCAL_FILE is M3U_FILE) towards an exhaustive when.
            else -> {}
        }

        // Shown for every type and flagged only by EPG_INVALID, so EPG_UNSUPPORTED appears only as
        // the message below.
        TextField(value = epgState.value, onValueChange = { epgState.value = it }, modifier = Modifier.fillMaxWidth(), label = { Text(text = "EPG URL") }, singleLine = true, placeholder = { Text(text = "https://") }, supportingText = { Text(text = "Optional") }, isError = validation == ValidationError.EPG_INVALID, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri))

        // A null validation shows no message; otherwise exactly one message is shown.
        validation?.let { err ->
            val msg = when (err) {
                ValidationError.NAME_EMPTY -> 2131558866
                ValidationError.URL_INVALID -> 2131558867
                ValidationError.XTREAM_INCOMPLETE -> 2131558868
                ValidationError.EPG_INVALID -> 2131558865
                ValidationError.EPG_UNSUPPORTED -> 2131558864
                // The playlist text between the edit title and the first EPG error: a duplicate.
                ValidationError.DUPLICATE -> 2131558863
            }
            Text(text = StringResources.text(msg), color = AppColors.error, style = MaterialTheme.typography.bodyMedium)
        }

        Row(
            modifier = Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // The sourceDraft passed in is handed over unchanged; edits reach onDone only if the
            // caller rebuilds sourceDraft from these states before this recomposes.
            StringResources.sourceOption(selected = true, onClick = { onDone(sourceDraft) }, modifier = Modifier.weight(1f), minHeight = 52.dp) {
                Text(text = "Save")
            }
            // The button labelled Cancel calls onDelete directly.
            StringResources.sourceOption(selected = false, onClick = onDelete, modifier = Modifier.weight(1f), minHeight = 52.dp) {
                Text(text = "Cancel")
            }
        }
    }
}
