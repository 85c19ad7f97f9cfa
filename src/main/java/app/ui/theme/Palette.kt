package app.ui.theme

import app.ui2.AppColors

/** The settings pane's colours (app.ui.SettingsContent): the app's. */
object Palette {
    val panel = AppColors.panelBackground
    val corner = AppColors.panelCornerRadius
    val header = AppColors.headerText
    val accent = AppColors.accent
}
