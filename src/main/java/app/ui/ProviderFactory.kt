/*
 * Builds one of three view models from a stream client and an optional auth store: variant 0 gives
 * MovieListViewModel, 1 gives SearchViewModel, and any other value gives ChannelViewModel.
 */
package app.ui

import app.auth2.DeviceAuthApi
import app.auth2.NullDeviceAuthApi
import app.auth2.StreamApiClient
import app.series.ChannelViewModel
import app.search.MovieListViewModel
import app.search.SearchViewModel
import kotlin.jvm.internal.Lambda

class ProviderFactory(
    val source: StreamApiClient,
    val context: DeviceAuthApi?,
    val variant: Int
) : Lambda<Any>(0), Function0<Any> {
    /**
     * A null context is replaced with the null auth store, so every view model receives a non-null
     * DeviceAuthApi.
     */
    override fun invoke(): Any {
        return when (variant) {
            0 -> {
                MovieListViewModel(source, context ?: NullDeviceAuthApi)
            }
            1 -> {
                SearchViewModel(source, context ?: NullDeviceAuthApi)
            }
            else -> {
                ChannelViewModel(source, context ?: NullDeviceAuthApi)
            }
        }
    }
}

/** The null auth store as ProviderFactory reads it, a value (the Java class's INSTANCE). */
internal val NullDeviceAuthApi: DeviceAuthApi get() = app.auth2.NullDeviceAuthApi.INSTANCE
