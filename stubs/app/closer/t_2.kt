// Stands in for an R8-merged holder under a lost name; here `D`, the back arrow icon that the recordings' back button
// draws (material-icons is refused here): a plain placeholder, one solid arrow head.
package app.closer

import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object t_2 {
    private val back by lazy {
        ImageVector.Builder("Back", 24.dp, 24.dp, 24f, 24f).path(fill = SolidColor(Color.Black)) {
            moveTo(4f, 12f); lineTo(16f, 4f); lineTo(16f, 20f); close()
        }.build()
    }

    @JvmStatic
    fun D(): ImageVector = back
}
