// Stands in for Media3 SntpClient's private value lock and its initialised flag.
package app.gate

object LoadGate {
    @JvmField
    val lock = Any()

    val open: Boolean
        get() = androidx.media3.exoplayer.util.SntpClient.isInitialized()
}
