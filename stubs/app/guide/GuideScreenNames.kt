// Names that GuideScreenKt (first commit) reads the guide's state and cells by: the state's playlist settings are
// its app, their account mode the provider, a cell's visible span its start and end.
package app.guide

import app.data.FavoriteEntity
import app.data.PlaylistConfig
import app.data.RecentlyWatchedEntity
import app.epg.EpgGridBlock

val EpgGridUiState.app: PlaylistConfig get() = config
val PlaylistConfig.provider: String get() = accountMode
val EpgGridBlock.startMs: Long get() = visibleStartEpochMs
val EpgGridBlock.endMs: Long get() = visibleStopEpochMs

/** A favourite's and a recent's stream and logo, as the guide's group filter reads them. */
val FavoriteEntity.streamUrl: String get() = url
val FavoriteEntity.logoUrl: String? get() = tvgLogo
val RecentlyWatchedEntity.streamUrl: String get() = url
val RecentlyWatchedEntity.logoUrl: String? get() = tvgLogo

/** The title style under the name that LabeledItemContent reads. */
val androidx.compose.material3.Typography.h: androidx.compose.ui.text.TextStyle get() = titleMedium
