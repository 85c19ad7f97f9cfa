package app.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.account.ActionLambda
import app.account.HomeViewModel
import app.subtitle.SubtitleBackground
import app.subtitle.SubtitleColor
import app.subtitle.SubtitleEdge
import app.subtitle.SubtitleSize
import app.subtitle.SubtitleStyleSettings
import app.ui.util.UiHelpers
import eu.talmevio.iptv.R

// The option rows of the subtitle style section (UiHelpers.showResetSection): one button a value,
// the current one selected; a click stores the style with that value (ActionLambda kinds 1 to 4).

@Composable
fun TextSizeOptions(style: SubtitleStyleSettings, viewModel: HomeViewModel) =
    StyleOptions(SubtitleSize.entries, style.size, "size", style, viewModel, 1)

@Composable
fun TextColorOptions(style: SubtitleStyleSettings, viewModel: HomeViewModel) =
    StyleOptions(SubtitleColor.entries, style.color, "color", style, viewModel, 2)

@Composable
fun BackgroundOptions(style: SubtitleStyleSettings, viewModel: HomeViewModel) =
    StyleOptions(SubtitleBackground.entries, style.background, "background", style, viewModel, 3)

@Composable
fun EdgeStyleOptions(style: SubtitleStyleSettings, viewModel: HomeViewModel) =
    StyleOptions(SubtitleEdge.entries, style.edge, "edge", style, viewModel, 4)

/** One button for each of [values], [current] selected; a click stores the style with that value (ActionLambda [kind]). */
@Composable
private fun StyleOptions(values: List<Enum<*>>, current: Enum<*>, tag: String, style: SubtitleStyleSettings, viewModel: HomeViewModel, kind: Int) {
    for (value in values) {
        UiHelpers.showOptionButton(value.name, current == value, "sub-$tag-${value.name}", ActionLambda(viewModel::setSubtitleStyle, style, value, kind))
    }
}

/** The reset button's label. */
@Composable
fun ResetButtonContent() {
    Text(stringResource(R.string.settings_subtitle_reset))
}
