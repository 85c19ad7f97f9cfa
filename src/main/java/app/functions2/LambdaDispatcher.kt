/*
 * Routes each call of a single function object to one of about thirty unrelated bodies, chosen by
 * an integer fixed at construction, with two captured values cast to whatever that body expects.
 * The bodies cover layout placement, JSON and HTTP fetches for an account's catalog, subtitle
 * download, touch, focus and scroll handling, animation bookkeeping, lifecycle wiring, lazy-list
 * content and playlist validation. Each branch reads only the call argument and its own two
 * fields, so no state is shared between branches beyond the objects handed in. A selector must be
 * matched with the argument and field types its branch casts to, or a ClassCastException follows;
 * any selector above 28 falls through to the series-detail fetch at the end.
 */
package app.functions2

import android.content.Context
import android.util.JsonReader
import android.util.JsonToken
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import app.actions2.DraftSaveJob
import app.actions2.PlaylistViewModel
import app.actions2.SaveProgress
import app.actions2.SourceListState
import app.actions2.SourceTypeTabs
import app.actions2.ThemeDefaults
import app.actions2.ValidationFailed
import app.activity.LaunchResult
import app.animation.AnimationFrame
import app.animation.AnimationSpecs
import app.animation.ChildAnimation
import app.animation.FiniteSpec
import app.animation.LazyAnimation
import app.animation.RunningAnimation
import app.animation.TransitionNode
import app.animation.TransitionRunner
import app.animation.TransitionSegment
import app.animation.VectorConverter
import app.animation.VectorConverters
import app.auth2.Account
import app.auth2.EpisodeInfo
import app.auth2.InvalidResponseException
import app.auth2.MovieDetail
import app.auth2.ReadyResult
import app.auth2.SeasonInfo
import app.auth2.SeriesDetail
import app.auth2.StreamApiClient
import app.auth2.httpClient
import app.auth2.WidCatalogEntry
import app.auth2.WidSubtitleResult
import app.compose.ChoreographerHolder
import app.compose.ReadableState
import app.compose.RestartableLambda
import app.compose.WritableState
import app.coroutines.HandlerDispatcher
import app.data.PlaylistSourceEntity
import app.data.RequestBuilder
import app.draw.NodeDrawScope
import app.extras.ListIndexLambda
import app.focus.FocusStatus
import app.geometry.PackedOffset
import app.grid.ItemSpan
import app.grid.SlotConstraints
import app.input.PressTracker
import app.input.TouchFilter
import app.insets.InsetsHolder
import app.iptv.XtreamClient
import app.json.doubleOrNull
import app.json.encodePathSegment
import app.json.intOrNull
import app.json.longOrNull
import app.json.stringOrNull
import app.layout.MeasuredPlaceable
import app.layout.PlacingScope
import app.lazy.ListScope
import app.lines.LineProvider
import app.motion.AdjustMode
import app.platform.ConfigurationCallbacks
import app.platform.UiDispatcher
import app.platform.ViewTreeOwners
import app.platform.WrappedContent
import app.platform.WrappedContentLambda
import app.playlist2.SourceDraft
import app.playlist2.ValidationError
import app.scroll.FlingState
import app.scroll.PressEvent
import app.scroll.ScrollLogic
import app.scroll.ScrollTarget
import app.search.MovieListViewModel
import app.series.ChannelViewModel
import app.subtitle.SubtitleDownloader
import app.subtitle.SubtitleSearcher
import app.text.UrlJoiner
import app.tokens.FocusRegistry
import app.transition.ContentSizeScope
import app.transition.LayerAnimation
import app.transition.SizeTransformHolder
import app.transition.SizeTransformSpec
import app.ui.CompositionScope
import app.ui.ContentLambda2
import app.unit.PackedConstraints
import app.unit.PackedSize
import app.view.HttpClient
import app.view.HttpUrlBuilder
import app.view.WebAddress
import app.viewcompat.InsetsAnimationHelper
import app.viewcompat.InsetsViewHelper
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit

// One function object shared by many call sites; [selector] picks the body that [invoke] runs.
class LambdaDispatcher : (Any?) -> Any? {
    /**
     * Chooses the branch in invoke; it never changes after construction.
     */
    val selector: Int
    /**
     * The first captured value; its type depends on selector, as does that of secondary.
     */
    val primary: Any?
    val secondary: Any?
    constructor(callback: ContentLambda2) { selector = 12; primary = callback; secondary = VectorConverters.standard }

    /**
     * General form: the caller must pair the selector with primary and secondary of the types that
     * branch casts to.
     */
    constructor(primary: Any?, selector: Int, secondary: Any?) { this.selector = selector; this.primary = primary; this.secondary = secondary }

    /**
     * Branches with only side effects return Unit; the others return a built object, such as a
     * detail model, an animation spec or a CompositionScope.
     */
    override fun invoke(subject: Any?): Any? {
        if (selector == 0) { (subject as PlacingScope).placeWithLayer(primary as MeasuredPlaceable, 0, 0, layerBlock = (secondary as LayerBlockHolder).layerBlock); return Unit }
        if (selector == 1) { (subject as PlacingScope).placeWithLayer(primary as MeasuredPlaceable, 0, 0, layerBlock = (secondary as ChannelConfig).layerBlock); return Unit }
        // Accepts "episodes" either as an array of arrays, read with no season number, or as an
        // object keyed by season number; e.g. {"1":[...],"x":[...]} yields season-1 episodes and
        // skips "x". Other keys and shapes are skipped, and parsed episodes are appended to
        // secondary.
        if (selector == 2) {
            val reader = JsonReader(subject as InputStreamReader)
            // Lenient mode lets the reader accept JSON that strict parsing would reject.
            reader.isLenient = true
            reader.beginObject()
            while (reader.hasNext()) {
                if (reader.nextName() == "episodes") {
                    if (reader.peek() === JsonToken.BEGIN_ARRAY) {
                        val out = secondary as MutableList<Any?>
                        reader.beginArray()
                        while (reader.hasNext()) {
                            if (reader.peek() === JsonToken.BEGIN_ARRAY) {
                                reader.beginArray()
                                // readEpisode may return null for an entry, and such entries are
                                // simply not added.
                                while (reader.hasNext()) { XtreamClient.readEpisode(reader, null)?.let { out.add(it) } }
                                reader.endArray()
                            } else reader.skipValue()
                        }
                        reader.endArray()
                    } else if (reader.peek() === JsonToken.BEGIN_OBJECT) {
                        val out = secondary as MutableList<Any?>
                        reader.beginObject()
                        while (reader.hasNext()) {
                            val key = reader.nextName()
                            val season = key.toIntOrNull()
                            // A key that is not an integer, or whose value is not an array, is
                            // skipped whole with skipValue so the reader stays in step.
                            if (season != null && reader.peek() === JsonToken.BEGIN_ARRAY) {
                                reader.beginArray()
                                while (reader.hasNext()) { XtreamClient.readEpisode(reader, season)?.let { out.add(it) } }
                                reader.endArray()
                            } else reader.skipValue()
                        }
                        reader.endObject()
                    } else reader.skipValue()
                } else reader.skipValue()
            }
            reader.endObject()
            return Unit
        }
        if (selector == 3) { (primary as HandlerDispatcher).handler.removeCallbacks(secondary as Runnable); return Unit }
        // Downloads a subtitle from a URL given by the ready result, resolving relative paths
        // against the account's base URL.
        if (selector == 4) {
            val ctx = subject as Account
            val downloader = primary as SubtitleDownloader
            val client = downloader.client
            val autoUrl = (secondary as ReadyResult).url
            val accountBase = ctx.baseUrl
            val token = ctx.accessToken
            val b = HttpUrlBuilder()
            // The account base is parsed too, so its scheme, host and port can be compared with
            // the subtitle URL's.
            b.parse(null, accountBase)
            val accountUrl = b.build()
            // Only paths starting with "/" are treated as relative; trailing slashes on the base
            // are trimmed before joining.
            val url = if (autoUrl.startsWith("/")) UrlJoiner.join(accountBase.trimEnd('/'), autoUrl) else autoUrl
            // A URL the builder rejects with IllegalArgumentException becomes null and is reported
            // as an invalid response, not thrown as is.
            val parsed: WebAddress? = try { HttpUrlBuilder().let { ub -> ub.parse(null, url); ub.build() } } catch (error: IllegalArgumentException) { null }
            if (parsed == null) throw InvalidResponseException("bad subtitle url")
            // The access token is only sent back to the account's own origin.
            val sameOrigin = parsed.scheme == accountUrl.scheme && parsed.host == accountUrl.host && parsed.port == accountUrl.port
            // A cross-origin URL must be https, while a same-origin one may use the account's own
            // scheme.
            if (!sameOrigin && !parsed.isHttps) throw InvalidResponseException("subtitle url is not https")
            val request = RequestBuilder().also { r -> r.httpUrl = parsed; r.get(); if (sameOrigin) r.header("Authorization", "Bearer $token") }.build()
            // A new client is derived from the shared one so the downloader's timeout applies to
            // connect and read for this request only.
            val clientBuilder = client.httpClient.newBuilder()
            clientBuilder.connectTimeout(downloader.timeoutMillis, TimeUnit.MILLISECONDS)
            clientBuilder.readTimeout(downloader.timeoutMillis, TimeUnit.MILLISECONDS)
            // The third argument is 2 * 1024 * 1024, i.e. 2,097,152.
            return StreamApiClient.download(HttpClient(clientBuilder), request, 2 * 1024 * 1024)
        }
        // Fetches a subtitle file by id from the account's own API, so the bearer token is always
        // sent.
        if (selector == 5) {
            val ctx = subject as Account
            val search = primary as SubtitleSearcher
            val client = search.client
            val result = secondary as WidSubtitleResult
            val accountBase = ctx.baseUrl
            val token = ctx.accessToken
            // The id is path-segment encoded so characters like "/" cannot change the path.
            val request = RequestBuilder().also { r -> r.url("$accountBase/api/v1/client/subtitles/${encodePathSegment(result.id)}/file"); r.get(); r.header("Authorization", "Bearer $token") }.build()
            return StreamApiClient.download(client.httpClient, request, 2 * 1024 * 1024)
        }
        if (selector == 6) {
            val motion = subject as MotionEvent
            val filter = secondary as TouchFilter
            // Zero is MotionEvent.ACTION_DOWN: only the down event records the filter's answer in
            // the adjust mode; later events are passed on and their result ignored.
            if (motion.actionMasked == 0) {
                (primary as AdjustMode).state = if (filter.onTouchEvent.invoke(motion)) 2 else 3
            } else {
                filter.onTouchEvent.invoke(motion)
            }
            return Unit
        }
        // Mirrors focus into a state and keeps the shared registry holding the token exactly while
        // focused.
        if (selector == 7) {
            val dependency = subject as FocusStatus
            val known = dependency.hasFocus()
            (secondary as WritableState<Any?>).value = known
            val token = primary
            val selected = FocusRegistry.tokens
            // The contains check stops a repeated focus event from adding the token twice.
            if (dependency.hasFocus()) { if (!selected.contains(token)) selected.add(token) } else selected.remove(token)
            return Unit
        }
        // Takes the first non-blank speech-recognition result, trimmed; if there is none, neither
        // callback runs.
        if (selector == 8) {
            val data = (subject as LaunchResult).data
            var spoken: String? = null
            if (data != null) for (s in data.getStringArrayListExtra("android.speech.extra.RESULTS") ?: emptyList<String>()) if (s.isNotBlank()) { spoken = s.trim(); break }
            // The text callback runs before the follow-up callback, in that order.
            if (spoken != null) {
                (primary as (String) -> Any?).invoke(spoken)
                (secondary as () -> Any?).invoke()
            }
            return Unit
        }
        if (selector == 9) {
            // The z-index is read from the animation state when placement runs, so each layout
            // pass uses the current value.
            val zIndex = (secondary as LayerAnimation).zIndex.floatValue
            (subject as PlacingScope).place(primary as MeasuredPlaceable, 0, 0, zIndex)
            return Unit
        }
        // Picks the size-change spec for a transition from the sizes recorded for its initial and
        // target states.
        if (selector == 10) {
            val target = subject as TransitionSegment
            val s = primary as ContentSizeScope
            // A state with no recorded size counts as packed 0L.
            val topY = (s.sizeByState[target.initialState()] as ReadableState<*>?)?.let { (it.value as PackedSize).packed } ?: 0L
            val bottomY = (s.sizeByState[target.targetState()] as ReadableState<*>?)?.let { (it.value as PackedSize).packed } ?: 0L
            val transform = (secondary as SizeTransformHolder).sizeTransform.value as SizeTransformSpec?
            val bundle = transform?.let { it.spec.invoke(PackedSize(topY), PackedSize(bottomY)) as FiniteSpec? }
            // With no size transform set, or one returning null, a default spring is used.
            return bundle ?: AnimationSpecs.spring()
        }
        // Registers the running animation, marks the runner as running, and returns a scope
        // carrying both.
        if (selector == 11) {
            val holder = primary as TransitionRunner
            val animation = secondary as RunningAnimation
            holder.animations.add(animation)
            holder.running.value = true
            return CompositionScope(holder, 4, animation)
        }
        // Reports the frame's current value and its velocity mapped back through the converter to
        // the callback, old value first.
        if (selector == 12) {
            val change = subject as AnimationFrame
            val oldValue = change.valueState.value
            val newValue = (secondary as VectorConverter).fromVector.invoke(change.velocity)
            (primary as (Any?, Any?) -> Any?).invoke(oldValue, newValue)
            return Unit
        }
        // Adds the child to the node's children and returns a scope carrying both.
        if (selector == 13) {
            val holder = primary as TransitionNode
            val child = secondary as TransitionNode
            holder.children.add(child)
            return CompositionScope(holder, 5, child)
        }
        // Unlike its neighbours, adds nothing; it only wraps the node and the lazy animation.
        if (selector == 14) { return CompositionScope(primary as TransitionNode, 6, secondary as LazyAnimation) }
        if (selector == 15) {
            val holder = primary as TransitionNode
            val animation = secondary as ChildAnimation
            holder.animations.add(animation)
            return CompositionScope(holder, 7, animation)
        }
        // Fetches movie detail for a catalog entry; the response's channel_ref wins unless missing
        // or blank, in which case the requested one is kept.
        if (selector == 16) {
            val ctx = subject as Account
            val vm = primary as MovieListViewModel
            val client = vm.client
            val requestedRef = secondary as WidCatalogEntry
            val accountBase = ctx.baseUrl
            val token = ctx.accessToken
            val data = client.getJson("$accountBase/api/v1/client/movie/${encodePathSegment(requestedRef.channelRef)}", token)
            val ref = data.stringOrNull("channel_ref")?.ifBlank { null } ?: requestedRef.channelRef
            // A name that is missing or blank after trimming fails the whole call instead of
            // building a nameless detail.
            val name = data.stringOrNull("name")?.trim()?.ifEmpty { null } ?: throw InvalidResponseException("movie response had no name")
            // Blank optional strings become null, so callers see null instead of empty text.
            return MovieDetail(
                ref, name, data.stringOrNull("category")?.ifBlank { null }, data.stringOrNull("poster_url")?.ifBlank { null },
                data.stringOrNull("backdrop_url")?.ifBlank { null }, data.stringOrNull("plot")?.ifBlank { null }, data.stringOrNull("cast")?.ifBlank { null },
                data.stringOrNull("director")?.ifBlank { null }, data.stringOrNull("genre")?.ifBlank { null }, data.stringOrNull("release_date")?.ifBlank { null },
                data.intOrNull("year"), data.doubleOrNull(), data.intOrNull("duration_secs"), data.longOrNull("tmdb_id"),
                data.stringOrNull("tmdb_language")?.ifBlank { null }, data.stringOrNull("youtube_trailer")?.ifBlank { null },
            )
        }
        if (selector == 17) {
            // Content is drawn first so the path is painted over it.
            val scope = subject as NodeDrawScope
            scope.drawContent()
            scope.drawPath(primary as OutlinePath, secondary as FillBrush)
            return Unit
        }
        // tryEmit does not suspend; its Boolean result is not checked.
        if (selector == 18) { (primary as PressTracker).source.tryEmit(secondary as PressEvent); return Unit }
        // For reversed scrolling the offset is negated before dispatch and the consumed result
        // negated back, so the caller always sees its own direction.
        if (selector == 19) {
            val value = (subject as PackedOffset).packed
            val sign = primary as ScrollLogic
            val start = if (sign.reverse) PackedOffset.scale(value, -1.0f) else value
            val end = sign.dispatchScroll(secondary as ScrollTarget, start, 2)
            val result = if (sign.reverse) PackedOffset.scale(end, -1.0f) else end
            return PackedOffset(result)
        }
        // Takes and clears the pending delta before invoking, so a delta is delivered once even if
        // the callback causes more deltas.
        if (selector == 20) {
            val sh = primary as FlingState
            val pending = sh.pendingDelta
            sh.pendingDelta = 0.0f
            (secondary as (Any?) -> Any?).invoke(pending)
            return Unit
        }
        // Registers on the application context, not the given one, and returns a scope carrying
        // the context and callbacks.
        if (selector == 21) {
            val context = primary as Context
            val callbacks = secondary as ConfigurationCallbacks
            context.applicationContext.registerComponentCallbacks(callbacks)
            return CompositionScope(context, 8, callbacks)
        }
        if (selector == 22) {
            val h = primary as UiDispatcher
            val callback = secondary as Choreographer.FrameCallback
            // The callback list is shared with other threads, so removal holds the dispatcher's
            // lock.
            synchronized(h.lock) { h.frameCallbacks.remove(callback) }
            return Unit
        }
        if (selector == 23) { ((primary as ChoreographerHolder).choreographer as Choreographer).removeFrameCallback(secondary as Choreographer.FrameCallback); return Unit }
        // Does nothing once the wrapper is disposed. The first call attaches the wrapper as a
        // lifecycle observer; later calls set content at once if the lifecycle is at least
        // CREATED.
        if (selector == 24) {
            val owner = subject as ViewTreeOwners
            val h = primary as WrappedContent
            if (!h.disposed) {
                val lc = owner.lifecycleOwner.lifecycle
                val content = secondary as (Any?, Any?) -> Any?
                h.content = content
                if (h.lifecycle == null) {
                    h.lifecycle = lc
                    lc.addObserver(h)
                } else if (lc.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    h.composition.setContent(RestartableLambda(-2000640158, WrappedContentLambda(h, content, 1), true))
                }
            }
            return Unit
        }
        // Emits an optional header, an empty placeholder when there are no items, then one entry
        // per item with key and type taken by index.
        if (selector == 25) {
            val scope = subject as ListScope
            val fullTheme = primary as ReadableState<*>
            if ((fullTheme.value as SourceListState).showHeader) scope.item("talmevio", content = ThemeDefaults.headerItem)
            if ((fullTheme.value as SourceListState).items.isEmpty()) scope.item("empty", content = ThemeDefaults.emptyItem)
            val groups = (fullTheme.value as SourceListState).items
            scope.items(groups.size, ListIndexLambda(2, groups), ListIndexLambda(3, groups), RestartableLambda(-632812321, SourceTypeTabs(groups, secondary as WritableState<*>, 0), true))
            return Unit
        }
        // On a validation error, publishes the failure and saves nothing; otherwise shows progress
        // before launching the save job.
        if (selector == 26) {
            val draft = subject as SourceDraft
            val playlistId = (secondary as PlaylistSourceEntity).id
            val vm = primary as PlaylistViewModel
            val error: ValidationError? = vm.validate(draft, playlistId)
            val state = vm.state
            if (error != null) {
                state.value = ValidationFailed(error)
            } else {
                state.value = SaveProgress(false)
                vm.launchSave(playlistId, DraftSaveJob(vm, playlistId, draft, null))
            }
            return Unit
        }
        // Counts users of the insets holder and returns a scope carrying the holder and view.
        if (selector == 27) {
            val v = secondary as View
            val helper = primary as InsetsHolder
            // Listeners are attached only for the first user of the holder.
            if (helper.accessCount++ == 0) {
                InsetsViewHelper.setApplyListener(v, helper.insetsListener)
                // Insets are requested right away only if the view is already attached; otherwise
                // the attach listener covers it.
                if (v.isAttachedToWindow) v.requestApplyInsets()
                v.addOnAttachStateChangeListener(helper.insetsListener)
                InsetsAnimationHelper.setAnimationCallback(v, helper.insetsListener)
            }
            return CompositionScope(helper, 10, v)
        }
        // Maps each span on the requested line to an item index and constraints at its running
        // offset; e.g. spans 2, 1, 3 on a line starting at 10 give items 10, 11, 12 at offsets 0,
        // 2, 3.
        if (selector == 28) {
            val line = (primary as LineProvider).lineAt((subject as Number).toInt())
            var cumulative = 0
            return line.spans.mapIndexed { index: Int, segment: Any? ->
                val span = (segment as ItemSpan).packed.toInt()
                val offset = cumulative
                cumulative += span
                Pair(line.firstIndex + index, PackedConstraints((secondary as SlotConstraints).constraintsFor(offset, span)))
            }
        }
        // Reached for any selector not handled above: fetches series detail, requiring a summary
        // with id or name.
        val ctx = subject as Account
        val vm = primary as ChannelViewModel
        val client = vm.client
        val seriesId = secondary as String
        val b = ctx.baseUrl
        val t = ctx.accessToken
        val data = client.getJson("$b/api/v1/client/series/${encodePathSegment(seriesId)}", t)
        val id = StreamApiClient.parseSeriesSummary(data) ?: throw InvalidResponseException("series response had no id or name")
        val seasons = data.optJSONArray("seasons")
        val seasonList = ArrayList<SeasonInfo>()
        // A missing seasons array gives zero iterations, so seasons!! below is never reached with
        // null.
        for (i in 0 until (seasons?.length() ?: 0)) {
            val sd = seasons!!.optJSONObject(i)
            val seasonResult: SeasonInfo? = run season@{
                if (sd == null) return@season null
                // A missing season number is only accepted when "season" is explicitly 0.
                val sn = sd.intOrNull("season")
                    ?: if (sd.has("season") && sd.optInt("season", -1) == 0) 0 else return@season null
                val eps = sd.optJSONArray("episodes")
                val episodeList = ArrayList<EpisodeInfo>()
                for (j in 0 until (eps?.length() ?: 0)) {
                    // Episodes that are not objects or lack a non-blank channel_ref are dropped; a
                    // missing episode number becomes 0 and a missing title empty.
                    val ed = eps!!.optJSONObject(j) ?: continue
                    val ref = ed.stringOrNull("channel_ref")?.ifBlank { null } ?: continue
                    episodeList.add(
                        EpisodeInfo(
                            ref,
                            sn,
                            ed.intOrNull("episode") ?: 0,
                            ed.stringOrNull("title")?.trim() ?: "",
                            ed.intOrNull("duration_secs"),
                            ed.stringOrNull("plot")?.ifBlank { null },
                        )
                    )
                }
                // When episode_count is absent, the count of kept episodes is used.
                SeasonInfo(episodeList, sn, sd.intOrNull("episode_count") ?: episodeList.size)
            }
            // Seasons rejected above are left out, not added as null.
            if (seasonResult != null) seasonList.add(seasonResult)
        }
        return SeriesDetail(id, data.stringOrNull("cast")?.ifBlank { null }, data.stringOrNull("director")?.ifBlank { null }, data.stringOrNull("release_date")?.ifBlank { null }, seasonList)
    }
}
