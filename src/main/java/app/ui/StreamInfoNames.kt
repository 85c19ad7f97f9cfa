package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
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
