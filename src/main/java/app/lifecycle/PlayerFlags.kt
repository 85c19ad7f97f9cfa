package app.lifecycle

/** [AppUiFlags] under the name that the tree's disposables reset it by: [playerFlag] is its blockingActive. */
object PlayerFlags {
    @JvmField
    val playerFlag = AppUiFlags.blockingActive

    /** The same flag under the name that the effect setting it (`MultiCaseLambda2` case 5) reads. */
    @JvmField
    val state = AppUiFlags.blockingActive
}
