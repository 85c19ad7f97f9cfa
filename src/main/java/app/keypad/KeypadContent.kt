package app.keypad

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.ui2.AppColors
import app.subtitle.StringResources
import app.ui.InputEditAction
import app.ui.InputKeyHandler
import app.ui.SubmitInputAction
import app.ui.util.DefaultViewModels

@Composable
fun KeypadContent(
    inputState: MutableState<String>,
    helperState: MutableState<String?>,
    title: String,
    helper: String?,
    onDismiss: () -> Unit,
    inputFocusRequester: FocusRequester,
    submitText: String,
    onSubmit: (String) -> Unit,
    onConfirm: (String) -> Unit,
    secondaryTitle: String,
    onClear: () -> Unit,
    inputPlaceholder: String,
    submitErrorText: String,
    submitHelperText: String
) {
    // Remembered without keys, so the handler keeps the states from the first composition even if
    // new ones are passed later.
    val keyHandler = remember { InputKeyHandler(inputState, helperState, 2) }

    Column(
        modifier = Modifier
            .widthIn(max = 340.dp)
            .background(AppColors.panelBackground, RoundedCornerShape(AppColors.panelCornerRadius))
            .padding(18.dp)
            .onKeyEvent(keyHandler),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text(
            title,
            color = AppColors.titleText,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )
        helper?.let {
            Text(
                it,
                color = AppColors.subtitleText,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // One dot per entered digit, never fewer than four
        Row(
            modifier = Modifier.padding(vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // For example, 2 digits give 4 dots with 2 filled, and 6 digits give 6 dots, all
            // filled.
            for (index in 0 until maxOf(inputState.value.length, 4)) {
                Box(
                    Modifier
                        .size(14.dp)
                        .background(
                            if (index < inputState.value.length) AppColors.dotFilled else AppColors.dotEmpty,
                            CircleShape
                        )
                )
            }
        }

        // This is the live message from helperState, separate from the fixed helper text above.
        helperState.value?.let {
            Text(
                it,
                color = AppColors.errorText,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        val keys = listOf(
            listOf('1', '2', '3'),
            listOf('4', '5', '6'),
            listOf('7', '8', '9')
        )

        keys.forEachIndexed { rowIndex, row ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                row.forEachIndexed { columnIndex, key ->
                    var keyModifier: Modifier = Modifier.weight(1f)
                    // The first key receives the initial focus
                    if (rowIndex == 0 && columnIndex == 0) {
                        keyModifier = keyModifier.focusRequester(inputFocusRequester)
                    }
                    DefaultViewModels.keypadButton(
                        label = key.toString(),
                        modifier = keyModifier,
                        onClick = remember(key) { KeyClickAction(key, inputState, helperState) }
                    )
                }
            }
        }

        // Bottom row: backspace, zero and submit.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            DefaultViewModels.keypadButton(
                label = "⌫",
                modifier = Modifier.weight(1f),
                useIcon = true,
                onClick = remember { InputEditAction(inputState, helperState, 7) }
            )
            // Unlike 1–9, the zero key goes through InputEditAction, not KeyClickAction.
            DefaultViewModels.keypadButton(
                label = "0",
                modifier = Modifier.weight(1f),
                onClick = remember { InputEditAction(inputState, helperState, 8) }
            )
            DefaultViewModels.keypadButton(
                label = submitText,
                modifier = Modifier.weight(1f),
                isPrimary = true,
                onClick = remember(
                    onSubmit, onConfirm, secondaryTitle, onClear,
                    inputPlaceholder, submitErrorText, submitHelperText
                ) {
                    SubmitInputAction(
                        onSubmit, onConfirm, secondaryTitle, onClear,
                        inputPlaceholder, submitErrorText, submitHelperText,
                        inputState, helperState
                    )
                }
            )
        }

        DefaultViewModels.keypadButton(
            label = StringResources.getString(currentComposer, R.string.answer),
            modifier = Modifier.fillMaxWidth(),
            onClick = remember(onDismiss) { { onDismiss() } }
        )
    }
}
