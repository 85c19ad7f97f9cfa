package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.components.StationActionButton
import app.design.AvatarImage
import app.design.IconTintCompact
import app.design.IconTintDefault
import app.auth2.WidCatalogEntry
import app.theme.LocalUiScale
import app.widgets.ChannelLabel

/// Row content for a stream entry, given the row's content colors
/// and focus state.
/// - kind 0: radio station with country, bitrate and tags.
/// - kind 1: catalog entry with its detected quality, an optional
///   marker icon and the channel label.
private class StreamInfoContent private constructor(
    private val kind: Int,
    private val item: Any,
    private val compact: Boolean,
    private val selected: Boolean,
    private val onClick: Any,
    private val label: Any,
) {

    /// kind 0 — radio station row.
    constructor(row: RadioRow, compact: Boolean, selected: Boolean, onClick: () -> Unit, kbpsSuffix: String) : this(
        0, row, compact, selected, onClick, kbpsSuffix,
    )

    /// kind 1 — catalog entry row; `markedIds` holds the ids that
    /// get the marker icon.
    constructor(entry: WidCatalogEntry, markedIds: Set<String>, compact: Boolean, selected: Boolean, row: ChannelRow3) : this(
        1, entry, compact, selected, markedIds, row,
    )

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: RowScope, contentColor: Color, secondaryColor: Color, focused: Boolean) {
        // The casts below depend on which constructor built this instance. For kind 0, label holds
        // the kbps suffix and onClick holds the click lambda. For kind 1, label holds the channel
        // row and onClick holds the marked id set.
        if (kind == 0) {
            val row = item as RadioRow
            val station = row.station
            // Compact rows get the larger 60 avatar and regular rows get 48.
            AvatarImage(station.imageUrl, station.name, if (compact) 60f else 48f, placeholder = h3.t_2.E())
            Column(modifier = with(scope) { Modifier.weight(1f) }) {
                Text(
                    station.name,
                    color = contentColor,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium,
                )
                val kbpsSuffix = label as String
                // Build subtitle parts from country + bitrate + up to two tags where available.
                val parts = mutableListOf<String>()
                if (row.countryName.isNotBlank()) parts.add(row.countryName)
                // A bitrate of zero or less is left out, so no "0 kbps" is shown.
                if (station.bitrate > 0) parts.add("${station.bitrate} $kbpsSuffix")
                // Tags are split on commas, trimmed, stripped of blanks and cut to two. For
                // example, "jazz, ,blues,soul" becomes "jazz, blues". Null tags or all-blank tags
                // add nothing.
                station.tags?.split(',')
                    ?.map { it.trim() }
                    ?.filter { it.isNotEmpty() }
                    ?.take(2)
                    ?.joinToString(", ")
                    ?.let { if (it.isNotEmpty()) parts.add(it) }
                // The subtitle is drawn even when no part is present, so it can be an empty line.
                // The kind 1 subtitle below is omitted instead.
                Text(
                    parts.joinToString(" · "),
                    color = secondaryColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            StationActionButton(selected, compact, onClick as () -> Unit, null)
            return
        }

        val wc = item as WidCatalogEntry
        IconLabelItem(wc.logo, LocalUiScale.current * 40, wc.name)
        val row = label as ChannelRow3
        Column(modifier = with(scope) { Modifier.weight(1f) }) {
            Text(
                wc.name,
                color = contentColor,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium,
            )
            // Use the entry's raw quality text first, then fall back to
            // detection from the name, then from the URL
            val quality =
                when (wc.quality?.lowercase()) {
                    "hd" -> QualityLevel.HD
                    "fhd" -> QualityLevel.FHD
                    "uhd" -> QualityLevel.UHD
                    "sd" -> QualityLevel.SD
                    else -> null
                } ?: QualityDetector.detectQuality(wc.name) ?: QualityDetector.detectQuality(wc.url)
            // The channel title goes into the subtitle only on a selected row. An unselected row
            // shows it as the label at the end of the row.
            val channelOrNull = if (!selected || row.title.isEmpty()) null else row.title
            val text =
                listOfNotNull(quality?.text, channelOrNull)
                    .joinToString(" · ")
            // The subtitle is skipped when no quality is found and no channel title is used.
            if (text.isNotEmpty()) {
                Text(
                    text,
                    color = secondaryColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        // An entry whose id is not in the marked set gets no icon.
        if ((onClick as Set<*>).contains(wc.id)) {
            Icon(
                f3.a_2.G(),
                stringResource(2131558589),
                Modifier.size(18.dp),
                if (compact) IconTintCompact else IconTintDefault,
            )
        }
        // The label is hidden on a selected row because its title already appears in the subtitle.
        if (!selected) {
            ChannelLabel(row.channel, compact = compact)
        }
    }
}

/**
 * The catalogue row as the channel list (CategoryListBuilder) builds it, with its marked ids as any set, as the content
 * that [ListRow] draws.
 */
@Suppress("UNCHECKED_CAST")
internal fun StreamInfoContent(entry: WidCatalogEntry, markedIds: Set<Any?>, compact: Boolean, selected: Boolean, row: ChannelRow3): RowContent {
    val content = StreamInfoContent(entry, markedIds as Set<String>, compact, selected, row)
    return { contentColor, secondaryColor, focused -> content(this, contentColor, secondaryColor, focused) }
}

/**
 * The radio station row as ListUtil's StationRow builds it (a suffix as any text), in the compiled form that its option
 * button's content lambda calls: the row, the two text colours, the focus, the composer and the changed flags.
 */
internal fun StreamInfoContent(row: RadioRow, compact: Boolean, selected: Boolean, onClick: () -> Unit, kbpsSuffix: CharSequence): X4.i_2 {
    val content = StreamInfoContent(row, compact, selected, onClick, kbpsSuffix.toString())
    return object : X4.i_2 {
        override fun b(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?): Any? =
            composeWith(p5 as androidx.compose.runtime.Composer) { content(p1 as RowScope, p2 as Color, p3 as Color, p4 as Boolean) }
    }
}
