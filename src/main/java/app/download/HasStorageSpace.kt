package app.download

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether a watch session is active ([DownloadRegistry.hasActive]), under the name the download manager reads: new downloads then wait. */
val hasStorageSpace: MutableStateFlow<Boolean> get() = DownloadRegistry.hasActive
