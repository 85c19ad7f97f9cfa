// LambdaDispatcher's names in its own package: Compose's Path and Brush under their lost names, stand-ins for the
// internal graphics layer modifiers' layer blocks (BlockGraphicsLayerModifier, SimpleGraphicsLayerModifier), and the
// member names it calls (forwarders only): the placement scope's place calls with the placeable first, OkHttp's
// request URL, the converter's fromVector, and the tree's own members (the account's requests, the playlist manager's).
package app.functions2

import androidx.compose.animation.core.AnimationVector
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Placeable
import app.actions2.DraftSaveJob
import app.actions2.PlaylistRow
import app.actions2.PlaylistRowsState
import app.actions2.PlaylistViewModel
import app.auth2.AuthRepository
import app.auth2.SeriesSummary
import app.auth2.StreamApiClient
import app.data.RequestBuilder
import app.playlist2.SourceDraft
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

typealias OutlinePath = androidx.compose.ui.graphics.Path
typealias FillBrush = androidx.compose.ui.graphics.Brush

/** Stands in for BlockGraphicsLayerModifier: its layer block. */
class LayerBlockHolder(val layerBlock: GraphicsLayerScope.() -> Unit)

/** Stands in for SimpleGraphicsLayerModifier: the layer block made from its properties. */
class ChannelConfig(val layerBlock: GraphicsLayerScope.() -> Unit)

fun Placeable.PlacementScope.placeWithLayer(placeable: Placeable, x: Int, y: Int, zIndex: Float = 0f, layerBlock: GraphicsLayerScope.() -> Unit) =
    placeable.placeWithLayer(x, y, zIndex, layerBlock)

fun Placeable.PlacementScope.place(placeable: Placeable, x: Int, y: Int, zIndex: Float) = placeable.place(x, y, zIndex)

/** Request.Builder.url(HttpUrl), as a property that selector 4 sets. */
var RequestBuilder.httpUrl: HttpUrl
    get() = build().url
    set(value) { url(value) }

val app.animation.VectorConverter.fromVector: (AnimationVector) -> Any? get() = convertFromVector

/** The static forms of fetchSubtitleBytes and parseSeries (neither reads the client's state), selectors 4, 5 and the last. */
private val sharedClient by lazy { StreamApiClient() }

fun StreamApiClient.Companion.download(client: OkHttpClient, request: Request, maxSize: Int): ByteArray =
    sharedClient.fetchSubtitleBytes(client, request, maxSize)

internal fun StreamApiClient.Companion.parseSeriesSummary(obj: JSONObject): SeriesSummary? = sharedClient.parseSeries(obj)

/** The account's JSON object at [url], through the view models' request runner (selectors 16 and the last). */
internal fun AuthRepository.getJson(url: String, accessToken: String?): JSONObject = api.jsonObjectAt(url, accessToken)

val PlaylistRowsState.showHeader: Boolean get() = talmeVio
val PlaylistRowsState.items: List<PlaylistRow> get() = rows

fun PlaylistViewModel.validate(draft: SourceDraft, excludeRowId: Long?) = validateDraft(draft, excludeRowId)
val PlaylistViewModel.state get() = saveState
fun PlaylistViewModel.launchSave(rowId: Long, job: DraftSaveJob) = launchJob(rowId) { job.run() }
