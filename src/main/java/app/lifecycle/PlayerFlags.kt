package app.lifecycle

/** [AppUiFlags] under the name that the tree's disposables reset it by: [playerFlag] is its blockingActive. */
object PlayerFlags {
    @JvmField
    val playerFlag = AppUiFlags.blockingActive
}
