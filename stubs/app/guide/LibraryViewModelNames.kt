// The names LibraryViewModel (first commit) builds and reads the tree's Channel by: forwarders only.
package app.guide

import app.data.Channel

/** An account channel in the guide's form, under the parameter names the guide's search passes. */
fun Channel(displayName: String, streamUrl: String, logoUrl: String?, groupTitle: String?, epgChannelId: String?, channelNumber: Int): Channel =
    Channel(name = displayName, streamUrl = streamUrl, epgId = epgChannelId, logoUrl = logoUrl, groupTitle = groupTitle, number = channelNumber)

val Channel.epgChannelId: String? get() = tvgId
