/*
 * Captures the full argument list of a StringResources.SelectableCard call, including two changed
 * masks and a default mask, and repeats that call each time it is invoked with a Composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.subtitle.StringResources

class BookCoverLambda(private val `$selected`: Boolean, private val `$onClick`: () -> Unit, private val `$modifier`: Modifier, private val `$shape`: b0.l_2, private val `$cornerShape`: RoundedCornerShape, private val `$scale`: Float, private val `$contentPadding`: w.O_2, private val `$horizontalAlignment`: X.h_2, private val `$verticalArrangement`: w.d_2, private val `$enabled`: Boolean, private val `$content`: X4.i_2, private val `$changed`: Int, private val `$changed1`: Int, private val `$default`: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        // Only the first changed mask gets its lowest bit set before updateChangedFlags; the
        // second is adjusted without it, and the invoke Int argument is never read.
        StringResources.SelectableCard(this.`$selected`, this.`$onClick`, this.`$modifier`, this.`$shape`, this.`$cornerShape`, this.`$scale`, this.`$contentPadding`, this.`$horizontalAlignment`, this.`$verticalArrangement`, this.`$enabled`, this.`$content`, p0, updateChangedFlags(this.`$changed` or 1), updateChangedFlags(this.`$changed1`), this.`$default`)
    }
}
