package app.ui.common

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.player.OptionRow
import app.timer.OptionsNavigation
import app.ui2.AppColors

/**
 * A menu of the full-screen player (the options or the actions): [title] and [hint] over the
 * [rows], each with its current value; the row and choice that [navigation] is on are marked, and
 * the row it opened (level 1) lists its choices (with a choice's note under it). A tap on a row calls [onActivate] with its index,
 * a tap on a choice [onChoose] with the row's and the choice's; the keys move [navigation] outside.
 */
@Composable
fun OptionsMenu(
    rows: List<OptionRow>,
    navigation: OptionsNavigation,
    onActivate: (Int) -> Unit,
    onChoose: (Int, Int) -> Unit,
    title: String? = null,
    hint: String? = null,
) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.CenterEnd) {
        Column(
            Modifier.widthIn(max = 420.dp).fillMaxHeight().background(AppColors.PanelBackground)
                .verticalScroll(rememberScrollState()).padding(12.dp).testTag("options-menu"),
        ) {
            if (title != null) Text(title, color = AppColors.TextPrimary, style = MaterialTheme.typography.titleMedium)
            if (hint != null) Text(hint, color = AppColors.TextSecondary, style = MaterialTheme.typography.bodySmall)
            rows.forEachIndexed { index, row ->
                val current = navigation.row == index
                Text(
                    if (row.value.isEmpty()) row.title else "${row.title}: ${row.value}",
                    Modifier.fillMaxWidth().background(if (current) AppColors.surfaceVariant else AppColors.PanelBackground)
                        .clickable { onActivate(index) }.padding(8.dp),
                    color = AppColors.TextPrimary,
                )
                if (current && navigation.level == 1) {
                    row.choices.forEachIndexed { choiceIndex, choice ->
                        val marked = choiceIndex == navigation.choice
                        Text(
                            choice.label,
                            Modifier.fillMaxWidth().background(if (marked) AppColors.surfaceVariant else AppColors.PanelBackground)
                                .clickable(enabled = choice.enabled) { onChoose(index, choiceIndex) }
                                .padding(start = 24.dp, top = 6.dp, bottom = 6.dp, end = 8.dp),
                            color = if (choiceIndex == row.selectedIndex) AppColors.Accent else if (choice.enabled) AppColors.TextPrimary else AppColors.TextSecondary,
                        )
                        if (choice.note != null) {
                            Text(choice.note, Modifier.padding(start = 24.dp, end = 8.dp), color = AppColors.TextSecondary, style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
            }
        }
    }
}

/** Whether the app runs on a TV (remote keys rather than touch). */
@Composable
fun isTvDevice(): Boolean {
    val context = LocalContext.current
    val uiMode = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
    return uiMode?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
}
