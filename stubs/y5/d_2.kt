// Stands in for an R8-merged holder of material icons (and LocalOwnersProvider, `d`) under a lost name (material-icons is refused here): `u`, the
// delete icon that the recordings' delete button draws, one solid square; `A` (not identified: the empty player's
// mark), a plain placeholder.
package y5

import androidx.compose.material.icons.placeholderIcon
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.LocalOwnersProvider

object d_2 {
    private val delete by lazy {
        ImageVector.Builder("Delete", 24.dp, 24.dp, 24f, 24f).path(fill = SolidColor(Color.Black)) {
            moveTo(6f, 6f); lineTo(18f, 6f); lineTo(18f, 20f); lineTo(6f, 20f); close()
        }.build()
    }

    @JvmStatic
    fun u(): ImageVector = delete

    fun A(): ImageVector = placeholderIcon("y5.d_2.A")

    /** navigation-compose's LocalOwnersProvider (R8 merged it in here too, `d`): the entry's owners around its content. */
    @JvmStatic
    fun d(entry: androidx.navigation.NavBackStackEntry?, holder: Any?, content: T.a_2, composer: androidx.compose.runtime.Composer?, changed: Int) =
        app.ui.composeWith(composer!!) {
            entry!!.LocalOwnersProvider(holder as androidx.compose.runtime.saveable.SaveableStateHolder) { content(androidx.compose.runtime.currentComposer, 0) }
        }
}
