package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.subtitle.FocusButton
import app.auth2.WidCatalogEntry
import app.ui.components.ChannelLogo

/*
 * The tree's classes under the names that StreamInfoContent's rows give them: a radio row is the station list's
 * StationItem (its line under the name is the country, as ActionHandler takes it apart); a catalogue row
 * (CategoryListBuilder hands it a ChannelRow) shows its entry; the quality that QualityDetector reads is ChannelConfig.
 */
typealias RadioRow = ui.StationItem
typealias ChannelRow3 = ChannelRow
typealias QualityLevel = ChannelConfig

val ui.StationItem.countryName: String get() = subtitle

/** The station's icon, as the radio row's avatar shows it. */
val app.data.RadioStationEntity.imageUrl: String? get() = faviconUrl

/** The row's channel (its catalogue entry) and that channel's title. */
val ChannelRow.channel: WidCatalogEntry get() = entry
val ChannelRow.title: String get() = entry.displayName

/** The quality's badge text. */
val ChannelConfig.text: String get() = name

val WidCatalogEntry.logo: String? get() = logoUrl

/** A logo of [size] dp (already scaled) beside a row's name. */
@Composable
fun IconLabelItem(url: String?, size: Float, name: String) = ChannelLogo(url, size.dp, name)

/** A row's content: the row, its text colour, its secondary text colour and whether it has focus. */
typealias RowContent = @Composable RowScope.(Color, Color, Boolean) -> Unit

/** A row of the channel list: [selected] the playing one, which takes the focus of [contentModifier]; a tap runs [onCoroutine]. */
@Composable
fun ListRow(selected: Boolean, onCoroutine: () -> Unit, contentModifier: FocusRequester?, content: () -> RowContent) =
    FocusButton(selected, onCoroutine, if (contentModifier != null) Modifier.focusRequester(contentModifier) else Modifier, content = content())

/** A tap on a channel list's row: the playing one runs [onPlayingClick], another hands its [entry] to [onClick]. */
fun entryClickAction(playing: Boolean, onPlayingClick: () -> Unit, onClick: (Any?) -> Unit, entry: WidCatalogEntry): () -> Unit =
    { if (playing) onPlayingClick() else onClick(entry) }

/** Kind 0: a row's content type (the class of [items]' entry). */
class IndexedKeyFn(private val kind: Int, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = (items[index] ?: Unit).javaClass.name
}
