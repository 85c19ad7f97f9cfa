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

        /**
         * The style as the settings store it (`ScreenComposables.parseSelection` in the callers):
         * the four names size|color|background|edge, as LoadKeyCoroutine writes them; null for
         * none or a value that doesn't read so.
         */
        @JvmStatic
        fun parseSelection(stored: String?): SubtitleStyleSettings? {
            val parts = stored?.split('|')?.takeIf { it.size == 4 } ?: return null
            return runCatching {
                SubtitleStyleSettings(
                    SubtitleSize.valueOf(parts[0]), SubtitleColor.valueOf(parts[1]),
                    SubtitleBackground.valueOf(parts[2]), SubtitleEdge.valueOf(parts[3]),
                )
            }.getOrNull()
        }
    }
}
