package app.lifecycle

/**
 * The update versions already announced: the update view model keeps them in `checkedUrls`, a set of texts, and
 * PendingEventUpdater checks and records them as version codes.
 */
internal fun MutableSet<String>.contains(versionCode: Long): Boolean = contains(versionCode.toString())

internal fun MutableSet<String>.add(versionCode: Long): Boolean = add(versionCode.toString())
