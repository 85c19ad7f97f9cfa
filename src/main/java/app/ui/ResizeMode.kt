package app.ui

import androidx.media3.ui.AspectRatioFrameLayout

/** How the video fills the player: fitted, filled (stretched) or zoomed (cropped); [exoMode] is PlayerView's resize mode. */
enum class ResizeMode(val exoMode: Int) {
    FIT(AspectRatioFrameLayout.RESIZE_MODE_FIT),
    FILL(AspectRatioFrameLayout.RESIZE_MODE_FILL),
    ZOOM(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);

    /** Its name, as the player screen's size row reads it. */
    val label: String get() = name

    /** The next mode of the size button, round to the first. */
    fun next(): ResizeMode = entries[(ordinal + 1) % entries.size]
}
