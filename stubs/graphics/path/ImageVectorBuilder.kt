// Stands in for Compose's ImageVector.Builder under the name ActionIcons gives it, with `path` as its member
// (the library's is an extension that the file doesn't import): both hand on to the library's builder.
package graphics.path

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.Dp

class ImageVectorBuilder(
    name: String,
    defaultWidth: Dp,
    defaultHeight: Dp,
    viewportWidth: Float,
    viewportHeight: Float,
    autoMirror: Boolean,
) {
    private val builder = ImageVector.Builder(
        name = name,
        defaultWidth = defaultWidth,
        defaultHeight = defaultHeight,
        viewportWidth = viewportWidth,
        viewportHeight = viewportHeight,
        autoMirror = autoMirror,
    )

    fun path(fill: Brush?, pathBuilder: PathBuilder.() -> Unit): ImageVectorBuilder =
        apply { builder.path(fill = fill, pathBuilder = pathBuilder) }

    fun build(): ImageVector = builder.build()
}
