// M3uPlaylistParser names its two sinks SystemClock2 and SystemClock2Sink, with its own argument names:
// they are the tree's PlaylistParseCallback (kind 0, the playlist's EPG URL) and EntryClassifier, whose
// parameters these forward in order.
package app.playlist

import app.collection.HashTable
import app.data.Channel
import app.data.ChannelRepository
import app.iptv.Quality
import java.util.EnumMap
import java.util.HashMap
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.Job

@Suppress("UNCHECKED_CAST")
internal fun SystemClock2(epgUrlSink: ObjectRef<String?>, parser: Int) = PlaylistParseCallback(epgUrlSink as ObjectRef<Any?>, parser)

@Suppress("UNCHECKED_CAST")
internal fun SystemClock2Sink(
    filterEnabled: Boolean, groupFilter: IntRef, nameFilter: IntRef, attributeMappers: EnumMap<*, *>,
    stationFactory: HashTable, logoFilter: IntRef, tagMappers: EnumMap<*, *>, sourceCache: HashMap<*, *>,
    sinks: ArrayList<*>, stationMapper: ChannelRepository, timestamp: Long, batchSize: Int,
    resultFilter: IntRef, retryCount: Int, errorHandler: IntRef, logger: Job?,
) = EntryClassifier(
    filterEnabled, groupFilter, nameFilter, attributeMappers as EnumMap<Quality, Int>, stationFactory, logoFilter,
    tagMappers as EnumMap<Quality, Int>, sourceCache as HashMap<String, Int>, sinks as ArrayList<Channel>,
    stationMapper, timestamp, batchSize, resultFilter, retryCount, errorHandler, logger,
)
