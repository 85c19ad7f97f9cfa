package app.epg.ui

import app.auth2.WidCatalogEntry
import app.ui.ChannelRow
import app.ui.GroupedChannels
import app.ui.TvGroup

/** Groups the account's live channels by category, in catalogue order; those without one go under [uncategorisedLabel]. */
fun groupChannelsByCategory(entries: List<WidCatalogEntry>, uncategorisedLabel: String): GroupedChannels {
    val byKey = entries.groupBy({ it.category?.takeIf(String::isNotBlank) ?: uncategorisedLabel }, ::ChannelRow)
    return GroupedChannels(byKey.map { (name, channels) -> TvGroup(name, channels.size) }, byKey)
}
