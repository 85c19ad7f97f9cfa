package app.storage

/** The recorder's stop reasons under the name ActionRunner's kind 3 gives them. */
typealias StopReason = app.recording.StopReason

/** The recording settings (the storage volume) under the name ActionRunner gives them. */
typealias SettingsHolder = app.recording.RecordingPrefs

/** A storage volume that recordings can go to, as ActionRunner's last kind stores its choice. */
typealias ExcludedHolder = app.recording.StorageVolume
