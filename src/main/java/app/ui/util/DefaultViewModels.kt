package app.ui.util

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.keypad.BackspaceIconContent
import app.ui2.AppColors

/** The PIN keypad's helpers: typing a digit, the key button, and the remaining lock time. */
object DefaultViewModels {
    /** R8 merged lifecycle's default view model creation in here too: [modelClass]'s no-argument constructor. */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
    fun createViewModel(modelClass: Class<*>): androidx.lifecycle.S_2 =
        androidx.lifecycle.viewmodel.internal.JvmViewModelProviders.createViewModel(modelClass as Class<androidx.lifecycle.S_2>)

    /** The longest PIN (PinGuard takes 4 to 8 digits). */
    private const val MAX_DIGITS = 8

    /** Types [char] into the PIN (up to eight digits) and clears the message under it. */
    fun appendDigit(char: Char, inputState: MutableState<String>, helperState: MutableState<String?>) {
        if (inputState.value.length < MAX_DIGITS) {
            inputState.value = inputState.value + char
        }
        helperState.value = null
    }

    /** [appendDigit] under the name the merged StateToggleAction calls it by. */
    @Suppress("UNCHECKED_CAST")
    fun typeChar(char: Char, inputState: MutableState<*>, helperState: MutableState<*>) =
        appendDigit(char, inputState as MutableState<String>, helperState as MutableState<String?>)

    /** One keypad key: the label (or the backspace icon), primary keys in the accent colour. */
    @Composable
    fun keypadButton(
        label: String,
        modifier: Modifier,
        useIcon: Boolean = false,
        isPrimary: Boolean = false,
        onClick: () -> Unit,
    ) {
        val background = if (isPrimary) AppColors.primary else AppColors.surfaceVariant
        val textColor = if (isPrimary) AppColors.onPrimary else AppColors.textPrimary
        Box(
            modifier
                .height(52.dp)
                .background(background, RoundedCornerShape(AppColors.panelCornerRadius))
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            BackspaceIconContent(useIcon, label, textColor, background)
        }
    }

    /** A lock's remaining time as minutes and seconds, rounded up ("0:30", "2:05"). */
    fun formatRemaining(millis: Long): String {
        val seconds = (maxOf(millis, 0L) + 999) / 1000
        return String.format("%d:%02d", seconds / 60, seconds % 60)
    }
}
