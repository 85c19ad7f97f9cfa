package sync

import androidx.compose.runtime.Composer
import app.pin.gate.PinGate
import app.pin.prompt.PinPromptHost
import app.ui.composeWith

/** The PIN gate's prompt attached to the home screen (PinPromptHost), in the compiled form that HomeScreen calls. */
object SyncEffect {
    @Suppress("UNUSED_PARAMETER")
    fun Attach(session: PinGate, composer: Composer, changed: Int) = composeWith(composer) { PinPromptHost(session) }
}
