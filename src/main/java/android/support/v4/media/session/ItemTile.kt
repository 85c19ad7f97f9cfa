@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package android.support.v4.media.session

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.TileBadges
import app.ui.composeWith
import app.ui2.AppColors
import app.ui2.CoverImages

/**
 * The lost merged class's item row ([b_2.i]), in the compiled form that its restart (`MediaSessionLambda`) and the
 * catalogue lists call: a title with its logo, a tap and a long press, and the tile's badges (favourite, watched,
 * progress, download). Bits 3 and 4 of [defaults] leave out the badges and the long press.
 */
internal fun itemTile(
    title: String, logoUrl: String?, onClick: () -> Unit, badges: TileBadges?, onLongClick: (() -> Unit)?,
    composer: Composer, defaults: Int,
) = composeWith(composer) {
    ItemTile(title, logoUrl, onClick, if (defaults and 8 != 0) null else badges, if (defaults and 16 != 0) null else onLongClick)
}

@Composable
private fun ItemTile(title: String, logoUrl: String?, onClick: () -> Unit, badges: TileBadges?, onLongClick: (() -> Unit)?) {
    Row(
        Modifier.fillMaxWidth().combinedClickable(onLongClick = onLongClick, onClick = onClick).padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CoverImages(logoUrl, title, 48.dp)
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(title, Modifier.weight(1f), color = AppColors.TextPrimary, maxLines = 1)
                if (badges?.favorite == true) Text("★", color = AppColors.TextSecondary)
                if (badges?.watched == true) Text("✓", Modifier.padding(start = 4.dp), color = AppColors.TextSecondary)
            }
            badges?.download?.let { Text(it, color = AppColors.TextSecondary, maxLines = 1) }
            if (badges != null && badges.progress > 0f) {
                LinearProgressIndicator(progress = { badges.progress.coerceIn(0f, 1f) }, modifier = Modifier.fillMaxWidth())
            }
        }
    }
}
