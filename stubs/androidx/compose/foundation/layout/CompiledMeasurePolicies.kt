// Foundation's measure policies of Box, Row and Column in the compiled form that hand-compiled
// layouts call (the composer last): each runs the library's own, which it keeps internal.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import app.compose.composed

fun rememberBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer): MeasurePolicy =
    composed(composer) { rememberBoxMeasurePolicy(alignment, propagateMinConstraints) }

fun columnMeasurePolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer): MeasurePolicy =
    composed(composer) { columnMeasurePolicy(verticalArrangement, horizontalAlignment) }

fun rowMeasurePolicy(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer): MeasurePolicy =
    composed(composer) { rowMeasurePolicy(horizontalArrangement, verticalAlignment) }
