package app.player

import app.stream.TextTrack

/** A track's line under the controls: its label, or nothing without a track. */
fun trackLabel(track: TextTrack?): String? = track?.label
