package app.widgets

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import app.auth2.WidCatalogEntry
import app.ui2.AppColors

/** A catalogue row's channel at its end: the channel's name, smaller on a compact row. */
@Composable
fun ChannelLabel(channel: WidCatalogEntry, compact: Boolean = false) =
    Text(
        channel.displayName,
        color = AppColors.TextSecondary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = if (compact) MaterialTheme.typography.labelSmall else MaterialTheme.typography.labelMedium,
    )
