// AnimatedContent's placement of its content under its lost name, as SeasonItemLambda's copy of its layout builds it:
// the child at the origin, at the target content's z-index of the ContentTransform.
package d0

import androidx.compose.ui.layout.Placeable

class l_2(private val placeable: Placeable, private val kind: Int, private val transform: q.q_2) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) = with(scope) { placeable.place(0, 0, transform.targetContentZIndex) }
}
