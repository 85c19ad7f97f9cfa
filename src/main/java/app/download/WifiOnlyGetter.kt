package app.download

/** Reads whether a watch session is active ([DownloadRegistry.hasActive]); new downloads then wait. */
private val hasStorageSpaceNow: () -> Boolean = { DownloadRegistry.hasActive.value }
