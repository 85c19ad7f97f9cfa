/*
 * Runs one of many small callback bodies behind a single one-argument function, with the integer
 * kind choosing the body and the three captured values supplying its inputs. Kinds 0 to 28 each
 * have a branch, and any other kind falls to the last placement branch. Each body casts first,
 * second and third to the types it needs, so a mismatch between kind and captured values fails
 * with a ClassCastException when invoked, not when constructed. Bodies include list item
 * registration, text drawing with selection and clipping, account-based API requests, subtitle
 * search, drag-and-drop hit testing, queue draining and layout placement. No state is kept between
 * calls beyond what the captured values themselves hold.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.media.session.b_2
import android.view.DragEvent
import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import app.auth2.Account
import app.api.ApiClient
import app.api.ApiService
import app.api.ItemRef
import app.api.SubtitleResult
import app.api.SubtitleSearchResult
import app.callbacks.KeyCallback
import app.callbacks.RowCallback
import app.listeners.PlayerListener
import app.loader.Loader
import app.player.PlayerController
import app.player.TrackKeyLambda
import app.player.TrackListState
import app.playback.PlaybackSession
import app.playback.StreamInfo
import app.prefs.PrefsModel
import app.rows.RowConfig
import app.style.ListStyle
import app.subtitles.SubtitleQuery
import app.subtitles.SubtitleRepository
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// One-argument lambda whose body is picked by [kind]; the three captured values are shared by all bodies.
@Suppress("UNCHECKED_CAST")
class DispatchLambda2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Reorders its arguments into element, context, onElement and fixes kind 16, matching the
     * order branch 16 reads them in.
     */
    constructor(onElement: Function1<*, *>, element: Any?, context: O4.i_2) : this(element, context, onElement, 16)

    /**
     * Fixes kind 14 with actor as first, the constant L_2.t as second and onComplete as third, so
     * branch 14 invokes onComplete before draining actor.
     */
    constructor(onComplete: app.datastore.K_2, actor: p3.g_2) : this(actor, app.datastore.L_2.t, onComplete, 14)

    /**
     * Fixes kind 3 and stores sessionRef as second, so branch 3 reads the ref's element at call
     * time and sees any later reassignment.
     */
    constructor(processor: p3.j_2, onValueChange: Function1<*, *>, sessionRef: Ref.ObjectRef<*>) : this(processor, sessionRef, onValueChange, 3)

    /**
     * Most kinds return Unit. Kinds 4, 5, 12 and 15 return request results, 8, 9, 13, 19 and 25
     * return objects built from the captured values, 10 returns true, 11 a traversal action and 21
     * a packed origin.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = arg as x.g_2
                val list = first as List<*>
                val size = list.size
                // The content-type lambda and the item-content lambda both capture the same list,
                // so they stay consistent with the size passed below.
                val contentType = IndexedLambda(4, list)
                val config = second as RowConfig
                val onClick = third as Function1<*, *>
                val itemContent = ItemContentLambda(list, config, onClick, 0)
                // Passes the list size, null as the second argument, the content-type lambda and
                // the wrapped item content; the list is read once, so later changes to it are not
                // seen by this call.
                scope.t(size, null, contentType, T.a_2(-632812321, itemContent, true))
                return Unit
            }
            1 -> {
                val index = (arg as Number).toInt()
                val defaults = RowDefaults.DEFAULT
                // When the lookup returns null for this index nothing is loaded and the call still
                // returns Unit.
                val item = L4.m_2.y0(index, first as List<*>) as RowItem?
                if (item != null) {
                    val state = third as L.b0_2<Any?>
                    // The callback receives the item and the state, and the load is keyed by
                    // item.key, so two items sharing a key request the same entry.
                    val callback = RowCallback(item, 8, state)
                    val key = item.key
                    (second as Loader).load(key, callback)
                }
                return Unit
            }
            2 -> {
                val drawScope = arg as f0.f
                val state = first as D.D0_2
                // When state.d() returns null nothing at all is drawn: no highlight, no clip and
                // no text.
                val layoutResult = state.d()
                if (layoutResult != null) {
                    val canvas = drawScope.w().r()
                    val textFieldValue = second as G0.v_2
                    val collapsed = A0.z_2.b(textFieldValue.b)
                    val textLayout = layoutResult.a
                    // The highlight is drawn only for a selection that A0.z_2.b does not report as
                    // collapsed.
                    if (!collapsed) {
                        val selection = textFieldValue.b
                        val start = A0.z_2.e(selection)
                        val offsetMapping = third as G0.p_2
                        // Both ends of the selection are mapped through offsetMapping before use,
                        // so the checks below compare transformed offsets, not raw ones.
                        val transformedStart = offsetMapping.h(start)
                        val transformedEnd = offsetMapping.h(A0.z_2.d(selection))
                        if (transformedStart != transformedEnd) {
                            val multiParagraph = textLayout.b
                            val intrinsics = multiParagraph.a
                            // Guards the transformed range: start must lie in 0..end and end must
                            // not exceed the text length. For example, start 3 and end 10 on a
                            // text of length 8 throws with "Start(3) or End(10) is out of range
                            // [0..8), or start > end!".
                            if (transformedStart < 0 || transformedStart > transformedEnd ||
                                transformedEnd > (intrinsics.b as A0.g_2).a.length
                            ) {
                                val message = A1.e_2.A("Start(", transformedStart, ") or End(", transformedEnd, ") is out of range [0..")
                                    .append((intrinsics.b as A0.g_2).a.length).append("), or start > end!")
                                    .toString()
                                throw IllegalArgumentException(message)
                            }
                            val path: d0.g_2
                            if (transformedStart == transformedEnd) {
                                path = app.functions2.J_2.g()
                            } else {
                                path = app.functions2.J_2.g()
                                // Fills the fresh path from multiParagraph.h over the transformed
                                // start and end before it is drawn.
                                Z4.a_2.w(
                                    multiParagraph.h, b_2.l(transformedStart, transformedEnd),
                                    J.j0_2(path, transformedStart, transformedEnd, 2)
                                )
                            }
                            // The highlight path is drawn before the text, so the text is painted
                            // on top of it.
                            canvas.b(path, state.v)
                        }
                    }
                    val layoutSize = textLayout.c
                    val paragraphs = textLayout.b
                    // Clip when the text overflows its layout bounds, unless overflow is visible.
                    val overflows = (layoutSize shr 32).toInt() < paragraphs.d || paragraphs.c ||
                        (layoutSize and 0xffffffffL).toInt() < paragraphs.e
                    val layoutInput = textLayout.a
                    // Clipping also depends on the result of l0.d_2.L on layoutInput.f and 3; when
                    // that holds, overflowing text is drawn unclipped.
                    val needsClip = overflows && !l0.d_2.L(layoutInput.f, 3)
                    if (needsClip) {
                        val bounds = textLayout.c
                        // The clip rectangle starts at c0.c_2.b and takes its size from the same
                        // packed width and height as layoutSize.
                        val clipRect = Z4.a_2.b(
                            c0.c_2.b,
                            b_2.k((bounds shr 32).toInt(), (bounds and 0xffffffffL).toInt())
                        )
                        // canvas.o() before the clip is paired with canvas.m() in the finally
                        // block, so the clip is removed even if drawing throws.
                        canvas.o()
                        canvas.l(clipRect, 1)
                    }
                    val spanStyle = layoutInput.b.a
                    val textDecoration = spanStyle.m
                    val textForeground = spanStyle.a
                    // Missing decoration, shadow and draw style fall back to fixed defaults, so
                    // the drawing calls never receive null for them.
                    val decoration: L0.j_2 = textDecoration ?: L0.j_2.b
                    val shadow: app.functions2.N_2 = spanStyle.n ?: app.functions2.N_2.d
                    val drawStyle: f0.g_2 = spanStyle.p ?: f0.i_2.a
                    try {
                        val brush = textForeground.c()
                        val unspecified = L0.m_2.a
                        // A non-null brush takes the brush path. The alpha is 1.0 when the
                        // foreground is the unspecified marker, otherwise its own alpha; without a
                        // brush a color is used, falling back to d0.r_2.b when unspecified.
                        if (brush != null) {
                            val alpha = if (textForeground !== unspecified) textForeground.getAlpha() else 1.0f
                            A0.k_2.b(textLayout.b, canvas, brush, alpha, shadow, decoration, drawStyle)
                        } else {
                            val color = if (textForeground !== unspecified) textForeground.a() else d0.r_2.b
                            A0.k_2.a(textLayout.b, canvas, color, shadow, decoration, drawStyle)
                        }
                    } finally {
                        if (needsClip) {
                            canvas.m()
                        }
                    }
                    return Unit
                }
                return Unit
            }
            3 -> {
                val commands = arg as List<*>
                // The session is read from the ref at call time; if the ref's element is still
                // null the session update is skipped but the callback still runs.
                val session = (second as Ref.ObjectRef<*>).element as G0.C_2?
                val newValue = (first as p3.j_2).e(commands)
                session?.a(null, newValue)
                (third as (Any?) -> Any?).invoke(newValue)
                return Unit
            }
            4 -> {
                val account = arg as Account
                val client = (first as ApiService).client as ApiClient
                val ref = (second as ItemRef).id
                // The request uses the account's base URL and token, then the item's id and the
                // captured string, in that order.
                return client.request(account.baseUrl, account.accessToken, ref, third as String)
            }
            5 -> {
                val account = arg as Account
                // Same request as kind 4, but both trailing arguments are the captured strings.
                return ((first as ApiService).client as ApiClient)
                    .request(account.baseUrl, account.accessToken, second as String, third as String)
            }
            6 -> {
                val scope = arg as app.functions2.L_2
                val transition = (second as L.Y0_2) as r.c0_2
                // Setters f and g both receive the same value from transition.A, c receives the
                // third state's value and m the packed value held in the first state.
                scope.f((transition.A.value as Number).toFloat())
                scope.g((transition.A.value as Number).toFloat())
                scope.c(((third as L.Y0_2).value as Number).toFloat())
                scope.m(((first as L.b0_2<Any?>).value as app.functions2.T_2).a)
                return Unit
            }
            7 -> {
                val canvas = (arg as f0.f).w().r()
                val holder = first as P0.j_2
                // A holder whose view is GONE is skipped entirely, including the flag toggle.
                if (holder.view.visibility != View.GONE) {
                    // holder.N is true only while drawing runs and is set back to false
                    // afterwards; an exception while drawing would leave it true.
                    holder.N = true
                    val owner = (second as androidx.compose.ui.node.a_2).B
                    val composeView = if (owner is t0.t_2) owner else null
                    // Drawing happens only when the owner is a t0.t_2; otherwise the flag is still
                    // toggled but nothing is drawn.
                    if (composeView != null) {
                        val nativeCanvas = d0.d_2.a(canvas)
                        composeView.`getAndroidViewsHandler$ui_release`()
                        (third as P0.j_2).draw(nativeCanvas)
                    }
                    holder.N = false
                }
                return Unit
            }
            8 -> {
                val entries = first as V.s_2
                val entry = second as P2.k_2
                // The entry is added to the list before the result is built, so the returned
                // object sees the list already containing it.
                entries.add(entry)
                val navigator = third as Q2.o_2
                return Q2.j_2(navigator, entry, entries, 0)
            }
            9 -> {
                val holder = first as U.f
                // Keys must be unique in holder.b: registering the same key twice without it being
                // removed throws "Key <key> was used multiple times ".
                if (holder.b.containsKey(second)) {
                    throw IllegalArgumentException("Key " + second + " was used multiple times ")
                }
                // The key is removed from holder.a before the registry is stored in holder.b, so
                // it is never present in both maps after this call.
                holder.a.remove(second)
                val registries = holder.b
                val registry = third as U.e_2
                registries.put(second, registry)
                return Q2.j_2(registry, holder, second, 1)
            }
            10 -> {
                val node = arg as Z.d_2
                val accepted = first as Ref.BooleanRef
                val previous = accepted.element
                // Asks the node whether it takes part in the drag event carried by second; only
                // nodes that do are added to the manager's collection.
                val interested = node.b0(second as T2.v_2)
                if (interested) {
                    ((s0.f.y(third as Z.d_2) as t0.t_2).dragAndDropManager as t0.k0_2).b.add(node)
                }
                // The flag is ORed across calls, so once any visited node answers true it stays
                // true; returning true lets traversal go on to every node.
                accepted.element = previous or interested
                return true
            }
            11 -> {
                val node = arg as s0.l0_2
                // Only Z.d_2 nodes already recorded in the manager's collection are hit-tested;
                // every other node lets traversal continue.
                if (node is Z.d_2) {
                    if (((s0.f.y(second as Z.d_2) as t0.t_2).dragAndDropManager as t0.k0_2).b.contains(node)) {
                        val event = (third as T2.v_2).u as DragEvent
                        // The first recorded node whose bounds contain the event's x and y is
                        // stored in the ref and traversal stops, so later matching nodes are never
                        // considered.
                        if (Z4.a_2.e(node, y5.l_2.d(event.x, event.y))) {
                            (first as Ref.ObjectRef<Any?>).element = node
                            return s0.k0_2.CancelTraversal
                        }
                    }
                }
                return s0.k0_2.ContinueTraversal
            }
            12 -> {
                val account = arg as Account
                val client = (first as PlaybackSession).client as ApiClient
                val streamId = (third as StreamInfo).streamId
                val accessToken = account.accessToken
                val param = second as String
                // Note the argument order: the captured string goes before the stream id, unlike
                // kind 4 where the id goes first.
                return client.request(account.baseUrl, accessToken, param, streamId)
            }
            13 -> {
                val dispatcher = first as d.C_2
                val lifecycleOwner = second as androidx.lifecycle.u
                val callback = third as e.c_2
                // Registers the callback for the lifecycle owner and returns a DisposeLambda
                // holding the same callback, for the caller to run on disposal.
                dispatcher.a(lifecycleOwner, callback)
                return DisposeLambda(5, callback)
            }
            14 -> {
                val error = arg as Throwable?
                (third as (Any?) -> Any?).invoke(error)
                val actor = first as p3.g_2
                (actor.c as j5.d_2).j(error, false)
                // Hand every message still queued to the undelivered-element handler.
                do {
                    // Each m() result that is a j5.k_2 is treated like null, which ends the loop;
                    // every other element is passed together with the same error.
                    var element = (actor.c as j5.d_2).m()
                    if (element is j5.k_2) {
                        element = null
                    }
                    val delivered = if (element != null) {
                        (second as (Any?, Any?) -> Any?).invoke(element, error)
                        Unit
                    } else {
                        null
                    }
                } while (delivered != null)
                return Unit
            }
            15 -> {
                val account = arg as Account
                val client = (first as SubtitleRepository).client
                val query = third as SubtitleQuery
                val channelRef = query.channelRef
                val rawTitle = query.title
                // A title for which f5.r_2.l0 holds is treated as absent and left out of the
                // query.
                val title = if (f5.r_2.l0(rawTitle)) null else rawTitle
                val baseUrl = account.baseUrl
                val accessToken = account.accessToken
                val language = second as String
                val url = baseUrl + "/api/v1/client/subtitles/search"
                val builder = q5.p_2()
                builder.f(null, url)
                val queryBuilder = builder.b().f()
                // lang is always sent; every other parameter is added only when its field is
                // non-null.
                queryBuilder.a("lang", language)
                if (channelRef != null) {
                    queryBuilder.a("channel_ref", channelRef)
                }
                if (title != null) {
                    queryBuilder.a("title", title)
                }
                val year = query.year
                if (year != null) {
                    // Numeric fields are converted before formatting, so year, season and episode
                    // are sent as whole numbers, e.g. season 2 and episode 5 become season=2 and
                    // episode=5, while the two ids are sent as longs.
                    queryBuilder.a("year", year.toInt().toString())
                }
                val season = query.season
                if (season != null) {
                    queryBuilder.a("season", season.toInt().toString())
                }
                val episode = query.episode
                if (episode != null) {
                    queryBuilder.a("episode", episode.toInt().toString())
                }
                val imdbId = query.imdbId
                if (imdbId != null) {
                    queryBuilder.a("imdb_id", imdbId.toLong().toString())
                }
                val tmdbId = query.tmdbId
                if (tmdbId != null) {
                    queryBuilder.a("tmdb_id", tmdbId.toLong().toString())
                }
                val json = client.getJson(queryBuilder.b().h, accessToken)
                val results = json.optJSONArray("results")
                // available defaults to true when the response omits it, so a missing flag means
                // results are usable.
                val available = json.optBoolean("available", true)
                val reason = b_2.u(json, "reason")
                // With no results array the range is built from 0 and 0, so the returned list is
                // empty instead of the parse failing.
                val range = l0.d_2.j0(0, results?.length() ?: 0)
                val list = ArrayList<SubtitleResult>()
                val iterator = range.iterator()
                while (iterator.v) {
                    val index = iterator.a()
                    val item = results!!.getJSONObject(index)!!
                    val id = b_2.u(item, "id")
                    val result: SubtitleResult?
                    if (id == null) {
                        result = null
                    } else {
                        val resultLanguage = b_2.u(item, "language") ?: ""
                        val release = b_2.u(item, "release") ?: ""
                        val match = b_2.u(item, "match") ?: ""
                        val hearingImpaired = item.optBoolean("hearing_impaired", false)
                        result = SubtitleResult(id, resultLanguage, release, match, hearingImpaired)
                    }
                    if (result != null) {
                        list.add(result)
                    }
                }
                return SubtitleSearchResult(available, reason, list)
            }
            16 -> {
                // Runs onElement on the element through m5.a_2.a; only a non-null result is handed
                // on together with the context.
                val undelivered = m5.a_2.a(third as Function1<*, *>, first, null)
                if (undelivered != null) {
                    h5.z_2.n(second as O4.i_2, undelivered)
                }
                return Unit
            }
            17 -> {
                val keyboardController = first as t0.H0_2?
                if (keyboardController != null) {
                    (keyboardController as t0.h0_2).a.a.a(G0.y_2.HideKeyboard)
                }
                (second as () -> Any?).invoke()
                ((third as b0.d_2) as b0.e_2).b(6)
                return Unit
            }
            18 -> {
                val key = arg as String
                val model = second as PrefsModel
                val state = third as L.b0_2<Any?>
                // Loads the value stored under this key into the state through a KeyCallback that
                // also holds the prefs model.
                val callback = KeyCallback(key, model, state, 16)
                (first as Loader).load(key, callback)
                return Unit
            }
            19 -> {
                val transition = third as q.j_2
                val list = first as V.s_2
                // Builds the result directly from the list, the second value and the transition,
                // without changing any of them.
                return Q2.j_2(list, second, transition)
            }
            20 -> {
                val scope = arg as app.functions2.L_2
                val alpha = first as L.Y0_2?
                scope.c(if (alpha != null) (alpha.value as Number).toFloat() else 1.0f)
                val scale = second as L.Y0_2?
                scope.f(if (scale != null) (scale.value as Number).toFloat() else 1.0f)
                scope.g(if (scale != null) (scale.value as Number).toFloat() else 1.0f)
                val origin = third as L.Y0_2?
                scope.m(if (origin != null) (origin.value as app.functions2.T_2).a else app.functions2.T_2.b)
                return Unit
            }
            21 -> {
                val ordinal = (arg as q.r_2).ordinal
                val enter = second as q.y_2
                val exit = third as q.z_2
                val origin: app.functions2.T_2?
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        origin = first as app.functions2.T_2?
                    } else {
                        if (ordinal != 2) {
                            throw H1.Q_2()
                        }
                        val exitScale = exit.a.c
                        if (exitScale != null) {
                            origin = app.functions2.T_2(exitScale.b)
                        } else {
                            val enterScale = enter.a.c
                            origin = if (enterScale != null) app.functions2.T_2(enterScale.b) else null
                        }
                    }
                } else {
                    val enterScale = enter.a.c
                    if (enterScale != null) {
                        origin = app.functions2.T_2(enterScale.b)
                    } else {
                        val exitScale = exit.a.c
                        origin = if (exitScale != null) app.functions2.T_2(exitScale.b) else null
                    }
                }
                // A missing origin becomes T_2.b, so the result always wraps a packed value.
                val packed = if (origin != null) origin.a else app.functions2.T_2.b
                return app.functions2.T_2(packed)
            }
            22 -> {
                val delta = (arg as Number).toFloat()
                // The sign flips the delta for the call to second.a and is applied again to its
                // result, so consumed is compared in the caller's direction. For example, delta 10
                // with sign -1 sends -10; a return of -4 gives consumed 4.
                val sign = if ((first as t.q_2).v) 1.0f else -1.0f
                val scaled = sign * delta
                val consumed = (second as t.r0_2).a(scaled) * sign
                // Using the numbers above, 4 is less than 10, so third is cancelled with "Scroll
                // animation cancelled because scroll was not consumed (4.0 < 10.0)"; a fully
                // consumed delta leaves it running.
                if (Math.abs(consumed) < Math.abs(delta)) {
                    val message = "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " +
                        delta + ")"
                    val exception = CancellationException(message)
                    exception.initCause(null)
                    (third as h5.c0_2).b(exception)
                }
                return Unit
            }
            23 -> {
                val scope = arg as x.g_2
                val list = first as List<*>
                val size = list.size
                val entries = list as M4.b_2<*>
                // Key and content type both capture the same entries, with tags 28 and 29 picking
                // which lambda body each one runs.
                val key = KeyedLambda(28, entries)
                val contentType = KeyedLambda(29, entries)
                val style = second as ListStyle
                val onSelect = third as Function1<*, *>
                val itemContent = ItemContentLambda(entries, style, onSelect, 3)
                scope.t(size, key, contentType, T.a_2(-1091073711, itemContent, true))
                return Unit
            }
            24 -> {
                val scope = arg as x.g_2
                val state = first as TrackListState
                val items = state.items
                val size = items.size
                // Key and content type come from the same item list, tags 0 and 1, and the item
                // content also receives the whole state with tag 6.
                val key = TrackKeyLambda(0, items)
                val contentType = TrackKeyLambda(1, items)
                val style = second as ListStyle
                val onClick = third as Function2<*, *, *>
                val itemContent = ItemContentLambda2(items, style, onClick, state, 6)
                scope.t(size, key, contentType, T.a_2(-1091073711, itemContent, true))
                return Unit
            }
            25 -> {
                val controller = second as PlayerController
                val state = third as L.b0_2<Any?>
                // The listener is attached through the player's E and the returned DisposeLambda2
                // holds both player and listener.
                val listener = PlayerListener(controller, state, 2)
                val player = first as ExoPlayer
                val playerImpl = player as H1.I_2
                playerImpl.E.a(listener)
                return DisposeLambda2(player, 9, listener)
            }
            26 -> {
                val uri = arg as Uri?
                if (uri != null) {
                    val context = first as Context
                    try {
                        // A failure to take the persistable permission is passed to b_2.C and does
                        // not stop the uri from being stored.
                        context.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    } catch (error: Throwable) {
                        b_2.C(error)
                    }
                    val uriString = uri.toString()
                    (second as L.b0_2<Any?>).value = uriString
                    val nameState = third as L.b0_2<Any?>
                    // Fill in a display name from the file name, without extension, when none is set yet.
                    if (f5.r_2.l0(nameState.value as String)) {
                        val lastPathSegment = uri.lastPathSegment
                        val name: String?
                        if (lastPathSegment != null) {
                            // f5.j_2.R0 splits on '/' and f5.j_2.T0 on '.', each given the whole
                            // input as its fallback.
                            val fileName = f5.j_2.R0(lastPathSegment, '/', lastPathSegment)
                            name = f5.j_2.T0(fileName, '.', fileName)
                        } else {
                            name = null
                        }
                        // A null lastPathSegment writes an empty string, so the name state never
                        // holds null.
                        nameState.value = name ?: ""
                    }
                }
                return Unit
            }
            27 -> {
                val scope = arg as q0.P_2
                val modifier = first as w.K_2
                val rtlAware = modifier.v
                val placeable = second as q0.Q_2
                val density: M0.b_2 = third as q0.K_2
                if (rtlAware) {
                    // Both offsets are converted through density.D; modifier.v picks between P_2.g
                    // and P_2.d for placement.
                    q0.P_2.g(scope, placeable, density.D(modifier.t), density.D(modifier.u))
                } else {
                    q0.P_2.d(scope, placeable, density.D(modifier.t), density.D(modifier.u))
                }
                return Unit
            }
            28 -> {
                val scope = arg as q0.P_2
                val modifier = first as w.L_2
                // The offset comes from modifier.t and packs x in the high 32 bits and y in the
                // low 32 bits; for example 0x0000000A_00000014 places at x 10 and y 20.
                val offset = (modifier.t.invoke(second as q0.K_2) as M0.i_2).a
                // modifier.u picks P_2.h; otherwise P_2.k is called with a null fourth argument
                // and the fixed value 12.
                if (modifier.u) {
                    q0.P_2.h(scope, third as q0.Q_2, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt())
                } else {
                    q0.P_2.k(scope, third as q0.Q_2, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt(), null, 12)
                }
                return Unit
            }
            else -> {
                // Any kind not matched above, not only 29, lands here and is placed like kind 27,
                // but with flag x of w.N_2.
                val scope = arg as q0.P_2
                val modifier = first as w.N_2
                val rtlAware = modifier.x
                val placeable = second as q0.Q_2
                val density: M0.b_2 = third as q0.K_2
                if (rtlAware) {
                    q0.P_2.g(scope, placeable, density.D(modifier.t), density.D(modifier.u))
                } else {
                    q0.P_2.d(scope, placeable, density.D(modifier.t), density.D(modifier.u))
                }
                return Unit
            }
        }
    }
}
