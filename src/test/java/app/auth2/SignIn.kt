package app.auth2

import activation.ActivationRequesting
import activation.ActivationState
import activation.ActivationSucceeded
import activation.ActivationWaiting
import app.auth.SessionViewModel
import app.lifecycle.AppProviderLambda
import backend.ClientBackendStub
import eu.talmevio.iptv.TalmevioApplication
import org.robolectric.shadows.ShadowLooper

/** Signs the app in to [backend] through the sign-in's view model, the user answering the code when it shows; the state it ends in. */
internal fun signIn(app: TalmevioApplication, backend: ClientBackendStub, allow: Boolean = true): ActivationState {
    val model = SessionViewModel(app.repository(), app.deviceAuthStore())
    model.deviceInfo = AppProviderLambda(2, app)
    model.requestActivation(backend.baseUrl, "Living room")
    var answered = false
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        val state = model.mutableState.value
        if (state is ActivationWaiting && !answered) {
            backend.approve(state.userCode, allow)
            answered = true
        }
        // A sign-in ends once the account it stored has been read back from the backend.
        if (state !is ActivationRequesting && state !is ActivationWaiting && (state != ActivationSucceeded || model.accountInfo.value != null)) break
        Thread.sleep(20)
    }
    return model.mutableState.value
}
