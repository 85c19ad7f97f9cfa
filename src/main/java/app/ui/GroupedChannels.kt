package app.ui

import app.auth2.WidCatalogEntry

/** A category of the account's live catalogue, as the account guide's first column lists it. */
data class TvGroup(val name: String, val count: Int)

/** One channel of the account's live catalogue. */
data class ChannelRow(val entry: WidCatalogEntry) {
    /** The entry under the name the picker's lock check (LockedTitleLookup) reads it by. */
    val wid: WidCatalogEntry get() = entry
}

/** The account's live channels by category ([groups] in catalogue order, [channelsByKey] by name). */
class GroupedChannels(val groups: List<TvGroup>, val channelsByKey: Map<String, List<ChannelRow>>) {
    /** The category named [query], else the first one (null when there is none). */
    fun resolveKey(query: String?): String? = query?.takeIf { it in channelsByKey } ?: groups.firstOrNull()?.name

    fun getChannels(key: String?): List<ChannelRow> = channelsByKey[key].orEmpty()
}

/** The category's key in [GroupedChannels.channelsByKey], its name (as StringCallbackAction reads it). */
val TvGroup.key: String get() = name
