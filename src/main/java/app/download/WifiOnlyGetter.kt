package app.download

/** Reads the current value of [hasStorageSpace]. */
private val hasStorageSpaceNow: () -> Boolean = { hasStorageSpace.value as Boolean }
