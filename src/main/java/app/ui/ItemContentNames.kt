package app.ui

import androidx.compose.runtime.Composer
import app.auth2.SeriesDetail
import app.auth2.SeriesSummary
import app.series.SeriesFailed
import app.series.SeriesLoaded
import app.series.SeriesLoading
import app.ui.util.UiHelpers

// The names ItemContent2 reads: a series state's title (kind 3) is the series' name, and the loaded one's
// `metadata.series.title` is its detail's summary's name; kind 4's display name of a name is the name itself.
val SeriesLoading.title: String? get() = name
val SeriesFailed.title: String? get() = name
val SeriesLoaded.metadata: SeriesDetail get() = detail
val SeriesDetail.series: SeriesSummary get() = summary
val SeriesSummary.title: String get() = name

@Suppress("UNUSED_PARAMETER")
fun UiHelpers.Companion.displayName(name: String, composer: Composer): String = name
