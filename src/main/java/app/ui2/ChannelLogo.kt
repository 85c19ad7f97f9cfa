/*
 * Loads a channel logo with Coil into a square of the given size, clipped to the shape; the same
 * fallback painter covers loading, a failed load and a null URL.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage

/** A channel's logo of [size] from [logoUrl] (coil), [fallback] while it loads or when there is none. */
@Composable
fun CoverImages(
    logoUrl: String?,
    contentDescription: String?,
    size: Dp,
    shape: Shape = RectangleShape,
    fallback: Painter? = null,
) {
    // The background comes after the clip, so it fills only the shape; a transparent logo, or a
    // null fallback while loading, still shows a tile.
    AsyncImage(
        logoUrl,
        contentDescription,
        Modifier.size(size).clip(shape).background(AppColors.surfaceVariant),
        placeholder = fallback,
        error = fallback,
        fallback = fallback,
    )
}
