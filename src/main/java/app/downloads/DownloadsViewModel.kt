package app.downloads

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.data.DownloadEntity
import eu.talmevio.iptv.TalmevioApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The downloads screen's view model (the one `showSeasonDetails` of `app/subtitle/ScreenHelpersKt.kt`
 * reads, which names it after the recordings'): the download manager's rows, the bytes they take
 * against the storage cap, the rows' actions and the Wi-Fi-only setting; n1.b_2 (`settings.SettingsViewModel`)
 * clears them all (kind 1).
 */
class DownloadsViewModel(application: Application) : AndroidViewModel(application) {
    val repository = (application as TalmevioApplication).downloadManager()

    /** The downloads, newest first; an empty list until the first rows come. */
    val items = repository.downloads.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList<DownloadEntity>())

    /** The bytes of all downloads. */
    val usedSpace = items.map { list -> list.sumOf { it.bytesDone } }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0L)

    /** The storage cap of all downloads together; zero or less when there is none. */
    val totalSpace = MutableStateFlow(repository.storageCap())

    fun pause(id: Long) = viewModelScope.launch { repository.pause(id) }

    fun resume(id: Long) = viewModelScope.launch { repository.resume(id) }

    fun retry(id: Long) = viewModelScope.launch { repository.retry(id) }

    fun cancel(id: Long) = viewModelScope.launch { repository.cancel(id) }

    /** Whether downloads wait for Wi-Fi (stored as `wifi_only`, true while unset); n1.b_2's kind 20 toggles it. */
    val wifiOnly = MutableStateFlow((repository.preferencesHolder.instance as SharedPreferences).getBoolean("wifi_only", true))
}
