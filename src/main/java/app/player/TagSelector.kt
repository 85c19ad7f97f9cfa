/*
 * Shared helpers: a no-op offset handler, and language keys for text tracks and track options that
 * fall back to "und" when the language is null.
 */
package app.player

import androidx.compose.ui.geometry.Offset
import app.stream.TextTrack
import app.stream.TrackOption

internal val IgnoreOffset: (Offset) -> Unit = { }

internal val TextTrack.safeLanguageKey: String
    get() = this.language ?: "und"

internal val TrackOption.safeLanguageKey: String
    get() = this.language ?: "und"
