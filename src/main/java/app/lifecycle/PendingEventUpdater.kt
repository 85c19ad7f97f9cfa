/*
 * Suspending step that decides whether to publish an update manifest. It clears manifestState when
 * forceReset or announceOnly is set, then stops if a manifest is still shown. Otherwise, for an
 * UpdateAvailable state with a qualifying manifest, it records the versionCode in
 * viewModel.checkedUrls. In the ShowManifest case it also publishes the manifest, so the same
 * version is not offered twice.
 */
package app.lifecycle

import L.b0_2
import app.account.UpdateViewModel
import app.update.AnnounceEvent
import app.update.NoUpdateAction
import app.update.Scale
import app.update.ShowManifest
import app.update.UpdateAvailable
import app.update.UpdateManifest
import h5.y_2

class PendingEventUpdater(
    val forceReset: Boolean,
    val announceOnly: Boolean,
    val minTimestamp: Long,
    val viewModel: UpdateViewModel,
    val manifestState: b0_2<UpdateManifest?>,
    val updateState: b0_2<Scale>,
) : suspend (y_2) -> Unit {
    override suspend fun invoke(scope: y_2) {
        if (forceReset || announceOnly) {
            manifestState.value = null
        }
        val existingManifest = manifestState.value
        if (existingManifest != null) {
            return
        }

        val currentUpdateState = updateState.value
        val announcedTimestamps = viewModel.checkedUrls
        val availableUpdate = currentUpdateState as? UpdateAvailable
        // Only a newer, not yet announced, non-mandatory manifest produces an event.
        val event =
            if (availableUpdate != null) {
                val manifest = availableUpdate.manifest
                when {
                    // The check is strict: with minTimestamp 100, versionCode 101 qualifies if it
                    // is not mandatory and not already in the set, while 100 does not.
                    manifest != null &&
                        manifest.versionCode > minTimestamp &&
                        !manifest.mandatory &&
                        !announcedTimestamps.contains(manifest.versionCode) -> {
                        when {
                            announceOnly -> AnnounceEvent(timestamp = manifest.versionCode)
                            // With forceReset alone, a qualifying manifest is neither recorded nor
                            // shown, so a later run can still offer it.
                            forceReset -> return
                            else -> ShowManifest(manifest = manifest)
                        }
                    }

                    else -> NoUpdateAction
                }
            } else {
                NoUpdateAction
            }

        when (event) {
            is NoUpdateAction -> Unit
            is AnnounceEvent -> {
                announcedTimestamps.add(event.timestamp)
            }
            is ShowManifest -> {
                val manifest = event.manifest
                announcedTimestamps.add(manifest.versionCode)
                manifestState.value = manifest
            }
        }
    }
}
