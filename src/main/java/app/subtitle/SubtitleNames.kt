package app.subtitle

import app.player.DisplayTrack
import app.stream.TextTrack

// The names that SubtitleUiState and SubtitleCache give the tree's subtitle classes.

/** [SubtitleTrack] under SubtitleUiState's name. */
typealias CoreSubtitleTrack = SubtitleTrack

/** [Request] under SubtitleCache's name. */
typealias LanguageRequest = Request

/** A menu track ([DisplayTrack], `app.player.SubtitleTab`) with its label under the name SubtitleUiState gives it. */
fun SubtitleTab(index: Int, track: TextTrack, displayLabel: String): DisplayTrack = DisplayTrack(index, track, displayLabel)

/** The one [app.player.NoSelection], as SubtitleUiState reads it (an object in Kotlin's terms). */
val NoSelection: app.player.NoSelection get() = app.player.NoSelection.INSTANCE
