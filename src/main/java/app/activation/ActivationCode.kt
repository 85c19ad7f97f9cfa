package app.activation

import java.util.concurrent.atomic.AtomicReference

/** The activation code that the playlist prompt shows (ScreensKt's activationText), written from its one call; nothing in the tree issues one, so it is blank. */
object ActivationCode {
    private val code = AtomicReference("")

    fun current(): String = code.get()
}
