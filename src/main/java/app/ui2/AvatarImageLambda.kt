/*
 * Holds every argument of one StringResources.TextInputField call and repeats that call with
 * identical inputs each time it is invoked with a Composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.subtitle.StringResources

class AvatarImageLambda(private val `$url`: String?, private val `$onValueChange`: (String) -> Unit, private val `$label`: String, private val `$modifier`: Modifier, private val `$shape`: b0.l_2, private val `$contentDescription`: String?, private val `$onAction`: () -> Unit, private val `$size`: Float, private val `$enabled`: Boolean, private val `$changed`: Int, private val `$default`: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        // The invoke Int is ignored; the stored changed mask gets its lowest bit set before
        // updateChangedFlags, and the default mask passes through unchanged.
        StringResources.TextInputField(this.`$url`, this.`$onValueChange`, this.`$label`, this.`$modifier`, this.`$shape`, this.`$contentDescription`, this.`$onAction`, this.`$size`, this.`$enabled`, p0, updateChangedFlags(this.`$changed` or 1), this.`$default`)
    }
}
