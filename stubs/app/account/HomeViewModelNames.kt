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

/** The device name's read, under the name StateFlowEmitter calls it by. */
suspend fun app.auth2.DeviceAuthApi.load(): String? = getDeviceName()

/** MutableStateFlow's emit under its lost name (StateFlowEmitter). */
suspend fun <T> kotlinx.coroutines.flow.MutableStateFlow<T>.i(value: T) = emit(value)

/** HomeViewModel's private members, as its jobs in other files read them. */
internal val HomeViewModel.preferences: app.auth2.DeviceAuthApi get() = deviceAuth
internal val HomeViewModel.searchService: app.auth2.WatchSession get() = watchSession
internal val HomeViewModel.pendingTextFlow: kotlinx.coroutines.flow.MutableStateFlow<String?> get() = pendingText
internal val HomeViewModel.selectedFlow: kotlinx.coroutines.flow.MutableStateFlow<Boolean> get() = selected
internal val HomeViewModel.loadingFlow: kotlinx.coroutines.flow.MutableStateFlow<Boolean> get() = loading

/** The repository's refresh as ValidateAndSendCoroutine calls it: LoadingStateUpdater's, the playlist in use imported again. */
suspend fun PlaylistRepository.refresh() = refreshActiveSource()
