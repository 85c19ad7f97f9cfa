/*
 * Serves as a three-argument function object whose behaviour is chosen by variant: variant 0
 * computes a favourite, watched, progress and label status for a key from a favourites set and two
 * maps, while any other variant lays out a player control bar inside a width-aware box. invoke
 * picks one of the two composable lambdas and forwards its arguments plus the composer and change
 * flags, so p1 is the key for variant 0 and the BoxWithConstraintsScope otherwise.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.PlaybackProgress
import app.player.PlayerDialogs
import app.ui2.AppColors
import app.util.ProgressMath
import kotlin.jvm.internal.Lambda

/**
 * The three slots mean different things per variant: for 0 they are the favourites set, the
 * progress map and the entries map; otherwise they are handed to the progress row, the button row
 * and the close button.
 */
class BoxWithConstraintsLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val variant: Int,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    // Variant 0: favourite flag, watched flag, progress and label of the item with the given key.
    private val itemStatus: @Composable (String) -> ItemStatus = { key ->
        val entries = third as Map<String, *>
        val label = android.support.v4.media.session.b_2.E(entries[key])
        val favorites = first as Set<*>
        val progress = (second as Map<String, PlaybackProgress?>)[key]
        val isFavorite = favorites.contains(key)
        val isWatched = progress != null && progress.watched
        val position = ProgressMath.trackedPosition(progress)
        var fraction = 0.0f
        if (position != null && progress != null) {
            // The fraction stays 0 unless a tracked position exists; with position 30000 and
            // duration 120000 it becomes 0.25, and a position past the duration clamps to 1.0.
            val duration = progress.duration
            // A zero or negative duration skips the division and leaves the fraction at 0.
            if (duration > 0L) {
                fraction = (progress.position.toFloat() / duration).coerceIn(0.0f, 1.0f)
            }
        }
        ItemStatus(isFavorite, isWatched, fraction, label)
    }

    // Other variants: the control bar, in one row when wide enough, otherwise in two rows.
    private val controls: @Composable BoxWithConstraintsScope.() -> Unit = {
        val isWide = maxWidth >= PlayerDialogs.wideLayoutMinWidth
        val shape = RoundedCornerShape(AppColors.panelCornerRadius)
        val modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.panel.copy(alpha = 0.96f), shape)
            .padding(horizontal = 12.dp, vertical = 6.dp)
        if (isWide) {
            // At or above the width threshold one row holds everything, and weight(1f) gives the
            // progress row all the width left after the buttons and the close button.
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                PlayerDialogs.showProgressRow(first, Modifier.weight(1.0f))
                PlayerDialogs.showButtonRow(second)
                PlayerDialogs.showCloseButton(third)
            }
        } else {
            // Below the threshold the close button stays beside the progress row, and the buttons
            // move to a second row beneath it.
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    PlayerDialogs.showProgressRow(first, Modifier.weight(1.0f))
                    PlayerDialogs.showCloseButton(third)
                }
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    PlayerDialogs.showButtonRow(second)
                }
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val content: Any = if (variant == 0) itemStatus else controls
        // Composable lambdas are compiled to functions that also take the composer and the change flags.
        @Suppress("UNCHECKED_CAST")
        return (content as Function3<Any?, Composer, Int, Any?>).invoke(p1, p2 as Composer, (p3 as Number).toInt())
    }
}
