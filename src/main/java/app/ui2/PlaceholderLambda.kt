/*
 * Stores the arguments of a StringResources.CountIndicator call and repeats that call with
 * whichever Composer it is invoked with.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.subtitle.StringResources

class PlaceholderLambda(private val `$count`: Int, private val `$modifier`: Modifier, private val `$enabled`: Boolean, private val `$changed`: Int, private val `$default`: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        // The invoke Int is ignored; the changed mask gets its lowest bit set before
        // updateChangedFlags, while the default mask is passed as stored.
        StringResources.CountIndicator(this.`$count`, this.`$modifier`, this.`$enabled`, p0, updateChangedFlags(this.`$changed` or 1), this.`$default`)
    }
}
