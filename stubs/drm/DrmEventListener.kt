// Media3's DrmSessionEventListener under its lost name, with the nullable error that DataHolder's copy of
// MediaSourceList's forwarding listener overrides (Media3's takes it non-null).
package drm

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId

interface DrmEventListener {
    fun onDrmSessionAcquired(windowIndex: Int, periodId: MediaPeriodId?, state: Int)

    fun onDrmKeysLoaded(windowIndex: Int, periodId: MediaPeriodId?)

    fun onDrmSessionManagerError(windowIndex: Int, periodId: MediaPeriodId?, error: Exception?)

    fun onDrmKeysRestored(windowIndex: Int, periodId: MediaPeriodId?)

    fun onDrmKeysRemoved(windowIndex: Int, periodId: MediaPeriodId?)

    fun onDrmSessionReleased(windowIndex: Int, periodId: MediaPeriodId?)
}
