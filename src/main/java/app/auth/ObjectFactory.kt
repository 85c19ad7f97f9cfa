package app.auth

import app.account.HomeViewModel
import app.auth2.DeviceAuthApi
import app.auth2.NullDeviceAuthApi
import app.playlist2.PlaylistRepository
import kotlin.jvm.internal.Lambda

/** Creates the view model selected by [kind]. */
class ObjectFactory(
    val context: PlaylistRepository,
    val extra: DeviceAuthApi?,
    val kind: Int,
) : Lambda<Any>(0), () -> Any {
    /**
     * Each call builds a new view model. Kind 0 passes a null extra on unchanged; every other kind
     * substitutes NullDeviceAuthApi.
     */
    override fun invoke(): Any = when (kind) {
        0 -> SessionViewModel(context, extra)
        else -> HomeViewModel(context, extra ?: NullDeviceAuthApi)
    }
}

/** The null auth store as ObjectFactory reads it, a value (the Java class's INSTANCE). */
internal val NullDeviceAuthApi: DeviceAuthApi get() = app.auth2.NullDeviceAuthApi.INSTANCE
