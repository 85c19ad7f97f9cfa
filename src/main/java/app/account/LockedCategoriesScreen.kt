/*
 * Draws a full-screen panel for choosing which categories to lock, with a confirm button that
 * hands the selection to verifyPinCoroutine on the caller's scope and a cancel button that just
 * calls onClose. The caller owns every piece of state: checkboxes toggle selectedState, confirm
 * sets loadingState, and errorState carries any failure text shown under the buttons. categories
 * only chooses between a spinner and the list, while the rows come from allCategories.
 */
package app.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui2.AppColors
import app.widgets.DialogButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import parental.PinGuard

@Composable
fun lockedCategoriesScreen(
    allCategories: List<String>,
    focusRequester: FocusRequester,
    onClose: () -> Unit,
    scope: CoroutineScope,
    loadingState: MutableState<Boolean>,
    errorText: String,
    repository: PinGuard,
    currentPin: String,
    selectedState: MutableState<Set<String>>,
    errorState: MutableState<String?>,
    categories: MutableState<List<String>?>
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            stringResource(2131558801),
            color = AppColors.title,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleLarge
        )
        Text(
            stringResource(2131558796),
            color = AppColors.text,
            style = MaterialTheme.typography.bodySmall
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // loadingState is set before the coroutine starts, and verifyPinCoroutine clears it
            // once the PIN check and save have finished, whatever the outcome.
            DialogButton(
                primary = true,
                onClick = {
                    loadingState.value = true
                    scope.launch {
                        // onClose is passed as the success callback, so a correct PIN both saves
                        // the selection and closes the panel; a refused PIN leaves the panel open
                        // with errorText in errorState.
                        verifyPinCoroutine(
                            onClose,
                            errorText,
                            repository,
                            currentPin,
                            selectedState,
                            loadingState,
                            errorState
                        )
                    }
                },
                focusRequester = focusRequester,
                height = 48.dp,
                compact = false
            ) {
                Text(stringResource(android.R.string.ok))
            }
            DialogButton(
                primary = false,
                onClick = onClose,
                height = 48.dp,
                compact = false
            ) {
                Text(stringResource(android.R.string.cancel))
            }
        }
        // Copied to a local so that the null check and the Text read the same value, since a
        // MutableState property cannot be smart-cast.
        val error = errorState.value
        if (error != null) {
            Text(error, color = AppColors.error, style = MaterialTheme.typography.bodyMedium)
        }
        // A null categories value means loading is still under way; once it has loaded, an empty
        // allCategories shows the message text below instead of an empty list.
        if (categories.value == null) {
            CircularProgressIndicator()
        } else if (allCategories.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // Each row's tick comes from membership in selectedState. Toggling assigns a new
                // set built with plus or minus rather than changing the old one, which is what
                // lets Compose see the change. Adding a name that is already present leaves the
                // set equal to the old one.
                items(allCategories) { category ->
                    val selected = category in selectedState.value
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(
                            checked = selected,
                            onCheckedChange = { checked ->
                                selectedState.value =
                                    if (checked) selectedState.value + category else selectedState.value - category
                            }
                        )
                        Text(category, color = AppColors.text)
                    }
                }
            }
        } else {
            Text(
                stringResource(2131558797),
                color = AppColors.text,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
