package app.subtitle

/**
 * Subtitle style configuration.
 *
 * @property size text size multiplier applied to the subtitle view.
 * @property color foreground (text) color.
 * @property background subtitle background color.
 * @property edge stroke around the text glyphs.
 */
data class SubtitleStyleSettings(
    val size: SubtitleSize,
    val color: SubtitleColor,
    val background: SubtitleBackground,
    val edge: SubtitleEdge,
) {
    companion object {
        /**
         * Holds a full set of values, while applySubtitleStyle treats a null style as embedded
         * styling rather than as this default.
         */
        @JvmField
        val DEFAULT = SubtitleStyleSettings(
            size = SubtitleSize.NORMAL,
            color = SubtitleColor.WHITE,
            background = SubtitleBackground.SEMI,
            edge = SubtitleEdge.OUTLINE,
        )
    }
}
