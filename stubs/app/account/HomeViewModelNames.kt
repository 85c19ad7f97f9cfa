// The names HomeViewModel (first commit) gives the tree's members: aliases and forwarders only.
package app.account

import app.data.GroupCount
import app.epg.GuideRepository
import app.playlist2.PlaylistRepository
import app.ui.theme.ModeType

val GuideRepository.uiState get() = stateView

suspend fun GuideRepository.fetchChannels() = fetchSources()

val PlaylistRepository.entriesStream get() = categories

val GroupCount.optionalName get() = name

/** The mode's enum from its stored name, then LoadModeCoroutine's work. */
internal fun ApplyModeCoroutine(viewModel: HomeViewModel, mode: String) = LoadModeCoroutine(viewModel, ModeType.fromValue(mode))

/** LoadNamedCoroutine's work; no text searches for the empty one. */
internal fun ApplySearchCoroutine(viewModel: HomeViewModel, s: String?) = LoadNamedCoroutine(viewModel, s ?: "")
