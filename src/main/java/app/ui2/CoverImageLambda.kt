/*
 * Repeats a StringResources.IconLabelButton call with its captured arguments; unlike the other
 * call holders here it carries no default mask, so every argument is passed explicitly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.subtitle.StringResources

class CoverImageLambda(private val `$placeholder`: ImageVector?, private val `$initials`: String, private val `$hasImage`: Boolean, private val `$onClick`: () -> Unit, private val `$modifier`: Modifier, private val `$shape`: b0.l_2, private val `$coverSize`: Float, private val `$changed`: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // The lowest bit of the stored changed mask is set before updateChangedFlags, and the
        // incoming Int is ignored.
        StringResources.IconLabelButton(this.`$placeholder`, this.`$initials`, this.`$hasImage`, this.`$onClick`, this.`$modifier`, this.`$shape`, this.`$coverSize`, composer, updateChangedFlags(this.`$changed` or 1))
    }
}
