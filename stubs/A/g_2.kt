// Foundation's text field magnifier centre (`magnifierCenter` of textFieldMagnifier) under its lost name, as
// SeasonItemLambda's copy of it builds it: the stand-in selection manager (F.H) has no selection, so no centre.
package A

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

class g_2(private val manager: F.H, private val kind: Int, private val size: MutableState<*>) : () -> Offset {
    override fun invoke(): Offset = Offset.Unspecified
}
