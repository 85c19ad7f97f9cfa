/*
 * Builds media source factories for content types 0 to 4 and caches them at two levels: a supplier
 * per type, then the factory that supplier yields, configured once with the provider's event
 * listener and enabled flag. getFactory drives the path and calls createFactorySupplier on a cache
 * miss. The second constructor sets up both caches. The dataSourceFactory field must be assigned
 * before the first miss, since supplier creation dereferences it.
 */
package media.source

import android.content.Context
import androidx.media3.exoplayer.dash.DashMediaSource.Factory as DashFactory
import androidx.media3.exoplayer.hls.HlsMediaSource.Factory as HlsFactory
import androidx.media3.exoplayer.rtsp.RtspMediaSource.Factory as RtspFactory
import app.dispatch2.PathUtil
import media.datasource.DataSourceFactory
import media.drm.DrmSessionProvider
import media.event.DefaultEventListener
import media.extractor.ExtractorProvider
import media.reflect.ClassFactorySupplier
import media.supply.ValueSupplier

class MediaSourceProvider {
    val appContext: Any?
    val suppliers: Any?
    var factories: Any?
    var eventListener: Any?
    var enabled: Boolean
    var dataSourceFactory: Any? = null

    constructor(context: Context, drmSessionManagerProvider: DrmSessionProvider) {
        appContext = context.applicationContext
        suppliers = drmSessionManagerProvider
        factories = null
        eventListener = DefaultEventListener.INSTANCE
        enabled = false
    }

    /**
     * Unlike the first constructor, this one creates the two maps that both lookup methods cast
     * their fields to.
     */
    constructor(dataSourceFactory: ExtractorProvider, adsLoaderProvider: PathUtil) {
        appContext = dataSourceFactory
        eventListener = adsLoaderProvider
        suppliers = HashMap<Int, ValueSupplier>()
        factories = HashMap<Int, MediaSourceFactory>()
        enabled = true
    }

    fun createFactorySupplier(contentType: Int): ValueSupplier {
        @Suppress("UNCHECKED_CAST")
        val suppliers = this.suppliers as HashMap<Int, ValueSupplier>
        val supplier: ValueSupplier? = suppliers[contentType]
        if (supplier != null) {
            return supplier
        }

        // Read only on a cache miss; a null field throws NullPointerException here.
        val dataSourceFactory = (this.dataSourceFactory as DataSourceFactory?)!!
        val created: ValueSupplier

        if (contentType == 0) {
            val factoryClass = DashFactory::class.java.asSubclass(MediaSourceFactory::class.java)
            created = FactorySupplier(factoryClass, dataSourceFactory, 0)
        } else if (contentType == 1) {
            // Smooth streaming is optional and therefore looked up by name.
            val factoryClass = Class.forName("androidx.media3.exoplayer.smoothstreaming.SsMediaSource\$Factory")
                .asSubclass(MediaSourceFactory::class.java)
            // If the class is missing, Class.forName above has already thrown
            // ClassNotFoundException, so nothing is cached for type 1.
            created = FactorySupplier(factoryClass, dataSourceFactory, 1)
        } else if (contentType == 2) {
            val factoryClass = HlsFactory::class.java.asSubclass(MediaSourceFactory::class.java)
            created = FactorySupplier(factoryClass, dataSourceFactory, 2)
        } else if (contentType == 3) {
            val factoryClass = RtspFactory::class.java.asSubclass(MediaSourceFactory::class.java)
            created = ClassFactorySupplier(6, factoryClass)
        } else if (contentType == 4) {
            // Type 4 passes this provider itself as the supplier's source, with index 3.
            created = FactorySupplier(this, dataSourceFactory, 3)
        } else {
            throw IllegalArgumentException("Unrecognized contentType: $contentType")
        }

        // Unknown types throw before this point, so only recognised types are cached.
        suppliers[contentType] = created
        return created
    }

    fun getFactory(type: Int): MediaSourceFactory {
        @Suppress("UNCHECKED_CAST")
        val factories = this.factories as HashMap<Int, MediaSourceFactory>
        var factory: MediaSourceFactory? = factories[type]
        if (factory == null) {
            val created = createFactorySupplier(type).get()
            factory = created as MediaSourceFactory
            factory.setEventListener(eventListener as PathUtil?)
            // Listener and flag are applied only when a factory is first built; later changes to
            // these fields don't reach cached factories.
            factory.setEnabled(enabled)
            factories[type] = factory
        }
        return factory
    }

}
