// The names the tree's ResolveStatusMessage (app/guide, first commit) gives the channel's and programme's fields: forwarders only.
package app.guide

import app.data.Channel
import app.epg.EpgGridProgramme

internal val Channel.streamUrl get() = url
internal val EpgGridProgramme.startMs get() = startAtEpochMs
internal val EpgGridProgramme.endMs get() = stopAtEpochMs

/** The planned recording that a refused one overlaps. */
internal val app.recording.Overlaps.conflict get() = existing
