// Foundation's text field magnifier pieces under their lost names, as SeasonItemLambda's copy of textFieldMagnifier
// reads them: `M_2` the magnifier's size callback (the size in pixels kept in the remembered state) and `z_2.a` the
// static that the compiled body reads and drops (the Modifier companion the factory builds on).
package F

import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize

class M_2(private val density: Density, private val size: MutableState<*>, private val kind: Int) : (DpSize) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(dpSize: DpSize) {
        (size as MutableState<IntSize>).value = with(density) { IntSize(dpSize.width.roundToPx(), dpSize.height.roundToPx()) }
    }
}

object z_2 {
    @JvmField
    val a: Modifier.Companion = Modifier
}
