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
         * The style as the settings store it (`ScreenComposables.parseSelection` in the callers, the guide file's
         * `parseSubtitleStyle`, out with it): the names size|color|background|edge, as LoadKeyCoroutine writes them,
         * each missing or unknown part the default's; null for none or a blank value.
         */
        @JvmStatic
        fun parseSelection(stored: String?): SubtitleStyleSettings? {
            if (stored == null || stored.isBlank()) return null
            val parts = stored.split('|')
            fun <E : Enum<E>> at(index: Int, values: Array<E>, fallback: E) =
                values.firstOrNull { it.name == parts.getOrNull(index) } ?: fallback
            return SubtitleStyleSettings(
                at(0, SubtitleSize.values(), DEFAULT.size), at(1, SubtitleColor.values(), DEFAULT.color),
                at(2, SubtitleBackground.values(), DEFAULT.background), at(3, SubtitleEdge.values(), DEFAULT.edge),
            )
        }
    }
}
