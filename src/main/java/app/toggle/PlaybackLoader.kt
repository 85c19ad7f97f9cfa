package app.toggle

import L.V_2

class PlaybackLoader(
    var source: c0.c_2?,
    val initialVolume: Float,
    val autoPlay: Boolean,
) {
    var cachedWidth: Float? = null
    var cachedHeight: Float? = null
    var fallbackSource: c0.c_2? = null
    val xState = r.d_2.a(0.0f)
    val yState = r.d_2.a(0.0f)
    val alphaState = r.d_2.a(0.0f)
    /**
     * The gate is built with true and U(null) runs once at construction, before any caller can
     * reach awaitLoad.
     */
    val gate = h5.n_2(true).also { it.U(null) }
    val loadingState = L.r_2.P(false, V_2.x)
    val errorState = L.r_2.P(false, V_2.x)

    // Runs the start phase, marks loading, waits for the gate to open, then runs the finish phase.
    suspend fun awaitLoad() {
        h5.z_2.f(StartPhase(this, null))
        // Set before suspending on the gate, so observers see loading for the whole wait.
        loadingState.value = true
        gate.w()
        h5.z_2.f(FinishPhase(this, null))
    }
}
