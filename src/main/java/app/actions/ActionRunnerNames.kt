package app.actions

import app.auth2.WidCatalogEntry
import app.data.LabelHolder
import app.player.PlayerViewModel
import app.recording.RecordingManager
import app.recording.StopReason
import app.recording.StorageVolume
import eu.talmevio.iptv.TalmevioApplication

// Members that ActionRunner reads under names their classes don't give them.

/** The recording that runs, which the player's stop rule ends (kind 3); null while none does. */
val PlayerViewModel.recordingSession: RecordingManager?
    get() = getApplication<TalmevioApplication>().recordingManager().takeIf { it.active.value != null }

/** Stops the running recording without waiting (kind 3). */
fun RecordingManager.stop(reason: StopReason) = requestStop(reason)

/** The volume's folder (the last kind stores its path). */
val StorageVolume.directory get() = dir

/** The entry's category, which the PIN gate checks (kind 11). */
val WidCatalogEntry.streamUrl: String? get() = category

/** The recording's category, which the PIN gate checks (kind 25) and the play request carries (kind 24). */
val LabelHolder.sourceUrl: String? get() = category

/** ActionRunner's per-title subtitle choice (kinds 5, 6): [name] remembered for the title [key], or the choice forgotten (SubtitleChoiceStore removes a null). */
fun app.subtitle.SubtitleChoiceStore.setFlag(key: String, name: String, value: Boolean) = put(key, if (value) name else null)
