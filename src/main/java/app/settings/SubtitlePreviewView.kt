package app.settings

import android.content.Context
import android.widget.FrameLayout
import androidx.media3.common.text.Cue
import androidx.media3.ui.SubtitleView
import app.subtitle.SubtitleStyleSettings
import app.subtitle.SubtitleUtils

/** The subtitle style's preview: a player's subtitle view showing one cue in the style. */
class SubtitlePreviewView(context: Context) : FrameLayout(context) {
    private val subtitles = SubtitleView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    /** Shows [text] in [settings] (null: the player's default styling), as the player applies it. */
    fun applyStyle(settings: SubtitleStyleSettings?, text: String) {
        SubtitleUtils.applySubtitleStyle(subtitles, settings)
        subtitles.setCues(listOf(Cue.Builder().setText(text).build()))
    }
}
