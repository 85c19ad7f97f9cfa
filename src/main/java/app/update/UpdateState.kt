package app.update

/**
 * Where the self-update stands. The states that carry a manifest (available, downloading,
 * verifying, ready, install, failed, cancelled, completed) are the classes beside this file.
 */
sealed class UpdateState {
    /** No update source is set, so nothing is checked. */
    object Idle : UpdateState()

    object Ready : UpdateState()

    object NeedsConfiguration : UpdateState()

    object Checking : UpdateState()

    /** The last check, at [checkedAt] (epoch ms), found the installed version current. */
    data class UpToDate(val checkedAt: Long) : UpdateState()
}
