package app.navigation

/** A navigation step that ScreensKt's ActivationSection takes, written from its calls. */
fun interface Navigator {
    fun navigate()
}
