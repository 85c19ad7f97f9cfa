package app.lifecycle

import app.recording.RecordingPrefs

/** The recordings' cap in GiB, under the name the app's provider lambda (AppProviderLambda kind 1) reads. */
internal fun RecordingPrefs.limitGb(): Int = getCapGb()
