package app.ui2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The app's colours: a dark scheme for TV and phones. Plain values chosen so that text stays
 * readable on each background and states stay apart; each screen adds the members it reads.
 */
object AppColors {
    val background = Color(0xFF101318)

    // The playlist manager: an active row's title, card and form text.
    val accent = Color(0xFF6FD08C)
    val body = Color(0xFFAEB6C2)
    val cardBackground = Color(0xFF1F242C)
    val cornerRadius = 12.dp
    val surface = Color(0xFF1A1E25)
    val surfaceVariant = Color(0xFF262B33)
    val primaryContainer = Color(0xFF24364F)
    val primary = Color(0xFF4F9CF9)
    val onPrimary = Color(0xFF08111F)
    val secondary = Color(0xFF9DB7D8)
    val textPrimary = Color(0xFFECEFF4)
    val secondaryText = Color(0xFFAEB6C2)
    val primaryText = textPrimary
    val outline = Color(0xFF5A6270)
    val error = Color(0xFFE5484D)
    val iconTint = textPrimary

    // The same colours as UiScaleUtils' ColorScheme takes them, each as its packed value.
    val a: Long = background.value.toLong()
    val b: Long = surface.value.toLong()
    val c: Long = surfaceVariant.value.toLong()
    val d: Long = primaryContainer.value.toLong()
    val e: Long = outline.value.toLong()
    val f: Long = primary.value.toLong()
    val g: Long = secondary.value.toLong()
    val h: Long = onPrimary.value.toLong()
    val i: Long = textPrimary.value.toLong()
    val j: Long = secondaryText.value.toLong()
    val m: Long = error.value.toLong()
    val warning = Color(0xFFFFB300)

    // The radio's station screens (util.ListUtil, where it is AppTheme): text, muted text, the focus ring's width in dp (the settings' rows take it too).
    val onSurface = textPrimary
    val muted = secondaryText
    val focusBorderWidth = 2.dp

    // The PIN keypad and the locked-categories screen.
    val panelBackground = surface
    val panelCornerRadius = 12.dp
    val titleText = textPrimary
    val subtitleText = secondaryText
    val dotFilled = primary
    val dotEmpty = outline
    val errorText = error
    val title = textPrimary
    val text = secondaryText

    // The player panel and its status row (their names differ from the ones above only in case).
    @get:JvmName("playerTextPrimary") val TextPrimary = textPrimary
    val TextSecondary = secondaryText
    @get:JvmName("playerPanelBackground") val PanelBackground = Color(0xCC101318)
    @get:JvmName("playerAccent") val Accent = accent
    @get:JvmName("playerCornerRadius") val CornerRadius = cornerRadius
    // The player dialogs' control bar (BoxWithConstraintsLambda).
    val panel = surface

    // The settings screen: section rows and buttons, the PIN's state, the header.
    val screenBackground = background
    val headerText = textPrimary
    val textSelected = onPrimary
    val selectedBackground = primary
    val focusedBackground = primaryContainer
    val focusOutline = textPrimary
    val statusOn = accent
    val statusOff = error
    val textMuted = secondaryText

    // The side navigation (MediaUtils.SectionNavigation).
    val sidebarBackground = Color(0xFF14181E)
    val sidebarBorder = surfaceVariant

    // The full-screen player (the zap banner, option items, rows and the reactivate bar).
    val numberColor = accent
    val nameColor = textPrimary
    val selectedColor = onPrimary
    val rowBackground = surface
    val border = outline
    val playerBackground = Color.Black
    val playerCornerRadius = cornerRadius

    // ToggleLabelLambda's icon tint, highlighted or not, each as its packed value.
    val iconHighlight: Long = primary.value.toLong()
    val iconDefault: Long = textPrimary.value.toLong()

    // MultiBlockLambda's picker panel.
    val panelColor = surface
    val outlineColor = outline

    // The update toast (UpdateToast, where they are UiPalette's).
    val surfaceColor = surface
    val borderColor = outline

    // A focused icon button (app.layout.ContentLambda): its background tint and its border's width in dp.
    val interactiveColor = primary
    val borderWidth = 2f
    val primaryTextColor = textPrimary
    val secondaryTextColor = secondaryText

    // The account's dialog icon (app.account.DialogContentLambda).
    val tint = primary

    // The "more" menu (MoreMenuContent).
    val menuBackground = surface

    // UiScaleUtils.currentUiScale's value.
    val u = app.functions2.C_2()
}
