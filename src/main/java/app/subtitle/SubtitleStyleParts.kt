package app.subtitle

import android.graphics.Color
import androidx.media3.ui.SubtitleView

// The parts of a subtitle style (SubtitleStyleSettings); `value` is what the subtitle view takes.

/** The text height as a fraction of the view's height. */
enum class SubtitleSize(val value: Float) {
    SMALL(SubtitleView.DEFAULT_TEXT_SIZE_FRACTION * 0.75f),
    NORMAL(SubtitleView.DEFAULT_TEXT_SIZE_FRACTION),
    LARGE(SubtitleView.DEFAULT_TEXT_SIZE_FRACTION * 1.35f),
}

/** The text colour (ARGB). */
enum class SubtitleColor(val value: Int) {
    WHITE(Color.WHITE),
    YELLOW(Color.YELLOW),
    CYAN(Color.CYAN),
}

/** The colour behind the text (ARGB). */
enum class SubtitleBackground(val value: Int) {
    NONE(Color.TRANSPARENT),
    SEMI(0x80000000.toInt()),
    OPAQUE(Color.BLACK),
}

/** The stroke around the glyphs, in CaptionStyleCompat's order of edge types (none, outline, drop shadow). */
enum class SubtitleEdge {
    NONE,
    OUTLINE,
    SHADOW,
}
