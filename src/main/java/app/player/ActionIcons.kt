/*
 * Maps an integer variant, fixed when an instance is built, to one piece of Compose content: an
 * icon or a single line of localized text, resolved again on each invocation. Callers use the
 * companion constants rather than numbers, so each variant exists as one shared instance. Variant
 * 7 alone reads and writes shared state, a field on ComposeUiHelpers that holds its vector once
 * built.
 */
package app.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.R
import app.layout.Icon
import app.layout.Text
import app.math.getCloseIcon
import app.math.getRefreshIcon
import app.subtitle.StringResources.stringResource
import app.ui2.AppColors
import app.closer.ComposeUiHelpers
import graphics.path.ImageVectorBuilder

class ActionIcons(private val variant: Int) {
    @Composable
    operator fun invoke() {
        // Variants 0 to 9 have their own branches; 10 and any other value, negatives included,
        // fall through to the subtitles-loading text.
        when (variant) {
            // This is the only branch with a content description and an explicit tint; every other
            // icon passes null, so accessibility treats it as decorative.
            0 -> Icon(
                imageVector = getCloseIcon(),
                contentDescription = stringResource(R.string.close),
                tint = AppColors.iconTint
            )
            1 -> Text(text = stringResource(R.string.guide_recording))
            2 -> Icon(imageVector = getRefreshIcon(), contentDescription = null)
            // Variants 3 and 4 draw the same vector, and 2 and 9 the same refresh icon, so their
            // constants differ only in name.
            3 -> Icon(imageVector = android.support.v4.media.session.b_2.N(), contentDescription = null)
            4 -> Icon(imageVector = android.support.v4.media.session.b_2.N(), contentDescription = null)
            5 -> Text(text = stringResource(R.string.history_title))
            6 -> Text(text = stringResource(R.string.epg_search))
            7 -> {
                // The folder icon is built once and cached.
                Icon(
                    imageVector = ComposeUiHelpers.subtitlesIcon ?: ImageVectorBuilder(
                        name = "Filled.FolderOpen",
                        defaultWidth = 24.0f.dp,
                        defaultHeight = 24.0f.dp,
                        viewportWidth = 24.0f,
                        viewportHeight = 24.0f,
                        autoMirror = false
                    ).apply {
                        val fill = androidx.compose.ui.graphics.SolidColor(Color.Black)
                        path(fill = fill) {
                            // The outer contour is a folder spanning x 2 to 22 and y 4 to 20, with
                            // a tab sloping from (12,6) up to (10,4) and corners rounded over
                            // about 2 units.
                            moveTo(20.0f, 6.0f)
                            horizontalLineToRelative(-8.0f)
                            lineToRelative(-2.0f, -2.0f)
                            lineTo(4.0f, 4.0f)
                            curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                            lineTo(2.0f, 18.0f)
                            curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                            horizontalLineToRelative(16.0f)
                            curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                            lineTo(22.0f, 8.0f)
                            curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                            close()
                            // The inner rectangle spans x 4 to 20 and y 8 to 18 and is traced
                            // opposite to the outer contour, so it cuts a hole and leaves a 2-unit
                            // frame.
                            moveTo(20.0f, 18.0f)
                            lineTo(4.0f, 18.0f)
                            lineTo(4.0f, 8.0f)
                            horizontalLineToRelative(16.0f)
                            verticalLineToRelative(10.0f)
                            close()
                        }
                    }.build().also { ComposeUiHelpers.subtitlesIcon = it },
                    contentDescription = null
                )
            }
            8 -> Text(text = stringResource(R.string.player_error))
            9 -> Icon(imageVector = getRefreshIcon(), contentDescription = null)
            else -> Text(text = stringResource(R.string.subtitles_loading))
        }
    }

    companion object {
        @JvmField
        val SettingsIcon = ActionIcons(0)
        /** [SettingsIcon] under PlayerOptions' name. */
        @JvmField
        val MuteWhileRecordingNotice = SettingsIcon
        @JvmField
        val RecordingLabel = ActionIcons(1)
        @JvmField
        val GuideIcon = ActionIcons(2)
        @JvmField
        val CastIcon = ActionIcons(3)
        @JvmField
        val MediaIcon = ActionIcons(4)
        @JvmField
        val HistoryLabel = ActionIcons(5)
        @JvmField
        val SearchLabel = ActionIcons(6)
        @JvmField
        val FolderOpenIcon = ActionIcons(7)
        @JvmField
        val ErrorLabel = ActionIcons(8)
        @JvmField
        val DownloadIcon = ActionIcons(9)
        @JvmField
        val SubtitleLabel = ActionIcons(10)
    }
}
