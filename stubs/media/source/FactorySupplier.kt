// Media3's DefaultMediaSourceFactory delegate loader's suppliers under a lost name, as MediaSourceProvider builds them:
// kinds 0 to 2 make the factory class handed in with the data source factory, kind 3 a progressive factory with the
// loader's extractors factory.
package media.source

import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.ExtractorsFactory
import media.supply.ValueSupplier

class FactorySupplier(val target: Any, val dataSourceFactory: DataSource.Factory, val kind: Int) : ValueSupplier {
    override fun get(): Any? = when (kind) {
        3 -> ProgressiveMediaSource.Factory(dataSourceFactory, (target as MediaSourceProvider).appContext as ExtractorsFactory)
        else -> {
            @Suppress("UNCHECKED_CAST")
            val factoryClass = target as Class<out MediaSource.Factory>
            factoryClass.getConstructor(DataSource.Factory::class.java).newInstance(dataSourceFactory)
        }
    }
}
