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
fun TextSizeOptions(style: SubtitleStyleSettings, viewModel: HomeViewModel) {
    for (size in SubtitleSize.entries) {
        UiHelpers.showOptionButton(size.name, style.size == size, "sub-size-${size.name}", ActionLambda(viewModel::setSubtitleStyle, style, size, 1))
    }
}

@Composable
fun TextColorOptions(style: SubtitleStyleSettings, viewModel: HomeViewModel) {
    for (color in SubtitleColor.entries) {
        UiHelpers.showOptionButton(color.name, style.color == color, "sub-color-${color.name}", ActionLambda(viewModel::setSubtitleStyle, style, color, 2))
    }
}

@Composable
fun BackgroundOptions(style: SubtitleStyleSettings, viewModel: HomeViewModel) {
    for (background in SubtitleBackground.entries) {
        UiHelpers.showOptionButton(background.name, style.background == background, "sub-background-${background.name}", ActionLambda(viewModel::setSubtitleStyle, style, background, 3))
    }
}

@Composable
fun EdgeStyleOptions(style: SubtitleStyleSettings, viewModel: HomeViewModel) {
    for (edge in SubtitleEdge.entries) {
        UiHelpers.showOptionButton(edge.name, style.edge == edge, "sub-edge-${edge.name}", ActionLambda(viewModel::setSubtitleStyle, style, edge, 4))
    }
}

/** The reset button's label. */
@Composable
fun ResetButtonContent() {
    Text(stringResource(R.string.settings_subtitle_reset))
}
