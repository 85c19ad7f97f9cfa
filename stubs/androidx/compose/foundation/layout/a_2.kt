// Stands in for foundation's PaddingKt under a lost name (R8 merged it with OffsetKt and IntrinsicKt):
// `n` IntrinsicKt's width(IntrinsicSize.Max), the constant folded into the call.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun n(modifier: Modifier): Modifier = modifier.width(IntrinsicSize.Max)
}
