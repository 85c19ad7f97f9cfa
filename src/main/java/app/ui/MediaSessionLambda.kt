@file:Suppress("INVISIBLE_REFERENCE") // updateChangedFlags is the runtime's @PublishedApi internal that compiled restart lambdas call

package app.ui

import android.support.v4.media.session.b_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Re-invokes the composable with the captured arguments when its scope recomposes.
class MediaSessionLambda(private val title: String, private val subtitle: String, private val onClick: () -> Unit, private val options: TileBadges, private val onDismiss: () -> Unit, private val changed: Int, private val defaults: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Setting bit 0 of the change flags makes the body recompose instead of skipping.
        b_2.i(title, subtitle, onClick, options, onDismiss, composer, updateChangedFlags(changed or 1), defaults)
    }
}
