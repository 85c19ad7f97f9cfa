/*
 * Holds one preset's text scale, row scale, font-scale cap and both minimums.
 */
package app.ui.theme

data class UiScale(
    val type: Float,
    val row: Float,
    val fontScaleCap: Float,
    val minFontScale: Float,
    val minSp: Float,
) {
    /**
     * This short form sets minFontScale to 0.85 and minSp to 0, so positive sizes get no floor.
     */
    constructor(type: Float, row: Float, fontScaleCap: Float) : this(type, row, fontScaleCap, 0.85f, 0.0f)
}
