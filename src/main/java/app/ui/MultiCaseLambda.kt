/*
 * Provides one single-argument function whose behaviour is picked by kind, with the four
 * constructor slots read as different types in each branch. Kinds 0, 1, 2 and 6 fill a
 * LazyListScope, supplying key and content-type accessors plus a LazyItemBody that shares the same
 * list. Kind 5 performs a blocking HTTP GET for an automatic subtitle and turns the status code
 * and JSON body into an AutoSubtitle result, or throws. Kinds 3, 4, 7, 8 and 9 drive stateful
 * objects passed in through the slots, and the remaining kind places each measurable at a
 * precomputed position. A slot that does not match its branch's expected type fails with a
 * ClassCastException.
 */
package app.ui

import android.os.Bundle
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import java.io.IOException
import java.io.InterruptedIOException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.json.JSONObject

class MultiCaseLambda(
    val items: Any?,
    val query: Any?,
    val onClick: Any?,
    val extra: Any?,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val lazyColumn = p1 as LazyListScope
            val list = items as List<Any?>
            // LazyListScope.items receives the count, a key accessor (12), a content-type accessor
            // (13) and the item body, all bound to the same list instance.
            lazyColumn.items(
                list.size,
                ListItemAccessor(12, list),
                ListItemAccessor(13, list),
                composableLambdaInstance(
                    -632812321,
                    true,
                    LazyItemBody(list, query as String?, onClick as (Any?) -> Unit, extra as MutableStateHolder, 0)
                ) as @Composable LazyItemScope.(Int) -> Unit
            )
        }
        1 -> {
            val lazyColumn = p1 as LazyListScope
            val list = items as ArrayList<Any?>
            lazyColumn.items(
                list.size,
                ListItemMapper(1, list),
                ListItemMapper(2, list),
                composableLambdaInstance(
                    -632812321,
                    true,
                    LazyItemBody(list, query as String?, onClick as (Any?) -> Unit, extra as MutableState<*>, 1)
                ) as @Composable LazyItemScope.(Int) -> Unit
            )
        }
        2 -> {
            val lazyColumn = p1 as LazyListScope
            val list = items as List<Any?>
            lazyColumn.items(
                list.size,
                ListItemMapper(5, list),
                ListItemMapper(6, list),
                composableLambdaInstance(
                    -632812321,
                    true,
                    LazyItemBody(list, query as String?, onClick as KeyListLambda, extra as String?, 2)
                ) as @Composable LazyItemScope.(Int) -> Unit
            )
        }
        3 -> {
            // A null items slot skips the whole setup, but D.p_2() is still returned.
            val inputService = items as G0.w_2?
            if (inputService != null) {
                val fieldState = query as D.D0_2
                // The session is created and stored only when fieldState.b() is true. Its fields
                // on the platform service are all set before a(StartInput) is called.
                if (fieldState.b()) {
                    val sessionRef = Ref.ObjectRef<G0.C_2>()
                    val onEditCommand = DispatchLambda2(fieldState.d, fieldState.t, sessionRef)
                    val platformService = inputService.a
                    platformService.d = true
                    platformService.g = onClick as G0.v_2
                    platformService.h = extra as G0.n_2
                    platformService.e = onEditCommand
                    platformService.f = fieldState.u
                    platformService.a(G0.y_2.StartInput)
                    // The same session object is stored in three places: inputService.b, the ref
                    // captured by the edit-command lambda, and fieldState.e.
                    val session = G0.C_2(inputService, platformService)
                    inputService.b.set(session)
                    sessionRef.element = session
                    fieldState.e = session
                }
            }
            D.p_2()
        }
        4 -> {
            val entry = p1 as P2.k_2
            (items as Ref.BooleanRef).element = true
            val destination = onClick as P2.y_2
            (query as P2.D_2).a(destination, extra as Bundle?, entry, emptyList())
            Unit
        }
        5 -> {
            val account = p1 as Account
            val downloader = items as SubtitleDownloader
            val api = downloader.api
            val request = onClick as Request
            val lang = request.lang
            val subtitleContext = extra as SubtitleContext
            val season = subtitleContext.season
            val timeoutMillis = downloader.requestTimeoutMillis
            val baseUrl = account.baseUrl
            val accessToken = account.accessToken
            val ref = query as String
            val fallback = request.fallback
            // Season and episode are sent as whole numbers, and only when non-null. Fallback is
            // sent only when non-empty. For example, lang "en" with fallback ["de","fr"] adds
            // lang=en and fallback with the value "de,fr".
            val url = (baseUrl + "/api/v1/client/subtitles/auto").toHttpUrl().newBuilder().apply {
                addQueryParameter("ref", ref)
                if (season != null) addQueryParameter("season", season.toInt().toString())
                val episode = subtitleContext.episode
                if (episode != null) addQueryParameter("episode", episode.toInt().toString())
                addQueryParameter("lang", lang)
                if (fallback.isNotEmpty()) addQueryParameter("fallback", fallback.joinToString(","))
            }.build()
            val httpRequest = app.subtitle.Request.Builder()
                .url(url)
                .get()
                .addHeader("Authorization", "Bearer $accessToken")
                .build()
            try {
                // A per-call client copied from api.httpClient applies requestTimeoutMillis to
                // both the connect and read timeouts, leaving the shared client unchanged.
                val clientBuilder = api.httpClient.newBuilder()
                val unit = TimeUnit.MILLISECONDS
                clientBuilder.connectTimeout(timeoutMillis, unit)
                clientBuilder.readTimeout(timeoutMillis, unit)
                // use closes the response whichever path this block takes, including the throws
                // inside it.
                clientBuilder.build().newCall(httpRequest).execute().use { response ->
                    val body = response.body?.string()
                    // A missing, blank or unparsable body leaves json null. The code below then
                    // relies on the status code alone.
                    val json = body?.takeIf { !it.isBlank() }?.let { runCatching { JSONObject(it) }.getOrNull() }
                    val error = json?.optString("error")?.takeIf { !it.isBlank() }
                    // The body's retry hint wins over the Retry-After header
                    val retryAfter = json?.optInt("retry_after", -1)?.takeIf { it >= 0 }
                        ?: response.header("Retry-After")?.trim()?.toIntOrNull()
                    val code = response.code
                    var result: AutoSubtitleResult = AutoSubtitleNone
                    // The checks run in a fixed order. First, 204 and 404 give AutoSubtitleNone.
                    // Next, 202 gives Pending with retryAfter, or 5 when there is no hint. After
                    // that, not_configured in either error or reason gives NotConfigured, before
                    // any other status is considered.
                    if (code != 204 && code != 404) {
                        if (code == 202) {
                            result = AutoSubtitlePending(retryAfter ?: 5)
                        } else if (error != "not_configured" && json?.optString("reason") != "not_configured") {
                            // An explicit "available": false leaves the result as
                            // AutoSubtitleNone. So a 500 whose body contains available:false
                            // returns None instead of throwing.
                            if (json == null || !json.has("available") || json.optBoolean("available", true)) {
                                if (code == 429) {
                                    // Rate-limited results carry retryAfter unchanged, which may
                                    // be null. A 503, by contrast, defaults to 30.
                                    result = AutoSubtitleRateLimited(retryAfter)
                                } else if (code != 503) {
                                    // Any other non-2xx status becomes the exception built by
                                    // ClientApi.httpError from the raw body and the code.
                                    if (!response.isSuccessful) {
                                        throw ClientApi.httpError(body, code)
                                    }
                                    val subtitleUrl = json?.let { android.support.v4.media.session.b_2.u(it, "url") }
                                    // A successful response must contain JSON with a url. A 200
                                    // with an empty body therefore throws
                                    // InvalidResponseException.
                                    if (json == null || subtitleUrl == null) {
                                        throw InvalidResponseException("auto subtitle without url")
                                    }
                                    val format = android.support.v4.media.session.b_2.u(json, "format")
                                    val language = android.support.v4.media.session.b_2.u(json, "language")
                                    val variant = android.support.v4.media.session.b_2.u(json, "variant")
                                    val confidence = android.support.v4.media.session.b_2.u(json, "confidence")
                                    val hearingImpaired = json.optBoolean("hearing_impaired", false)
                                    val retimed = json.optBoolean("retimed", false)
                                    // A missing format falls back to "vtt" and a missing language
                                    // to an empty string. Variant and confidence stay nullable,
                                    // and both booleans default to false.
                                    result = AutoSubtitleReady(
                                        subtitleUrl,
                                        format ?: "vtt",
                                        language ?: "",
                                        variant,
                                        confidence,
                                        hearingImpaired,
                                        retimed
                                    )
                                } else {
                                    result = AutoSubtitleUnavailable(retryAfter ?: 30)
                                }
                            }
                        } else {
                            result = AutoSubtitleNotConfigured
                        }
                    }
                    result
                }
            } catch (e: ApiException) {
                // ApiException is rethrown untouched before any of the I/O handlers below are
                // considered.
                throw e
            } catch (e: InterruptedIOException) {
                // InterruptedIOException is caught before the general IOException handler, so
                // timeouts surface as RequestTimeoutException instead of NetworkException.
                throw RequestTimeoutException()
            } catch (e: UnknownHostException) {
                throw NetworkException(e)
            } catch (e: IOException) {
                throw NetworkException(e)
            }
        }
        6 -> {
            val lazyColumn = p1 as LazyListScope
            // The State is read once at invocation, so this list snapshot is what the count, key
            // and body all see.
            val value = (items as State<*>).value as List<Any?>
            lazyColumn.items(
                value.size,
                ListItemMapper(20, value),
                ListItemMapper(21, value),
                composableLambdaInstance(
                    -632812321,
                    true,
                    LazyItemBody(value, query as StreamSource, onClick as RequestBuilderHolder, extra as NavigateAction, 5)
                ) as @Composable LazyItemScope.(Int) -> Unit
            )
        }
        7 -> {
            val animationScope = p1 as r.j_2
            val animatable = items as r.c_2
            // r.d_2.p runs before the clamp, and the clamp is applied to whatever value
            // animationScope.e holds afterwards.
            r.d_2.p(animationScope, animatable.c)
            val currentValue = animationScope.e
            val clamped = animatable.c(currentValue.value)
            val unchanged = clamped == currentValue.value
            val block = onClick as ((Any?) -> Unit)?
            if (!unchanged) {
                animatable.c.u.value = clamped
                val endState = query as r.l_2
                endState.u.value = clamped
                block?.invoke(animatable)
                animationScope.a()
                (extra as Ref.BooleanRef).element = true
            } else {
                block?.invoke(animatable)
            }
            Unit
        }
        8 -> {
            // p1 is the frame time. A non-null State held in items supplies the play-time clock
            // instead, but a reset of transition.c always uses the raw frame time.
            val longValue = (p1 as Number).toLong()
            val timeOverride = (items as MutableState<*>).value as State<*>?
            val currentTime = if (timeOverride != null) (timeOverride.value as Number).toLong() else longValue
            val transition = query as animation.I_2
            val startTime = transition.c
            val animations = transition.a
            val coroutineScope = extra as CoroutineScope
            val scaleRef = onClick as Ref.FloatRef
            // The start time is reset when it is unset (Long.MIN_VALUE) or when the value read
            // from the coroutine context differs from the last stored scaleRef. Every animation is
            // then flagged with z so that it re-captures its offset.
            if (startTime == Long.MIN_VALUE || scaleRef.element != r.d_2.l(coroutineScope.coroutineContext)) {
                transition.c = longValue
                val size = animations.v
                if (size > 0) {
                    var index = 0
                    val content = animations.t
                    // do-while runs its body at least once, which is why each loop is guarded by
                    // size > 0.
                    do {
                        val animation = content[index] as animation.F_2
                        animation.z = true
                        index++
                    } while (index < size)
                }
                scaleRef.element = r.d_2.l(coroutineScope.coroutineContext)
            }
            val durationScale = scaleRef.element
            // A scale of 0 jumps every animation straight to x.d and flags it with z. transition.d
            // is not updated on this path.
            if (durationScale == 0.0f) {
                val size = animations.v
                if (size > 0) {
                    var index = 0
                    val content = animations.t
                    do {
                        val animation = content[index] as animation.F_2
                        val target = animation.x.d
                        animation.w.value = target
                        animation.z = true
                        index++
                    } while (index < size)
                }
            } else {
                // For example, a current time of 1500, a start time of 1000 and a scale of 2.0
                // give a play time of 250.
                val playTime = ((currentTime - transition.c) / durationScale).toLong()
                var allFinished = true
                val size = animations.v
                if (size > 0) {
                    var index = 0
                    val content = animations.t
                    do {
                        val animation = content[index] as animation.F_2
                        if (!animation.y) {
                            animation.B.b.value = false
                            // On an animation's first frame after a reset, A captures the current
                            // play time, so its own play time starts at 0.
                            if (animation.z) {
                                animation.z = false
                                animation.A = playTime
                            }
                            val animationPlayTime = playTime - animation.A
                            val animatedValue = animation.x.b(animationPlayTime)
                            animation.w.value = animatedValue
                            animation.y = r.i_2.a(animation.x, animationPlayTime)
                        }
                        if (!animation.y) {
                            allFinished = false
                        }
                        index++
                    } while (index < size)
                }
                // transition.d stays true while at least one animation has y false.
                transition.d.value = !allFinished
            }
            Unit
        }
        9 -> {
            val animationScope = p1 as r.j_2
            val floatValue = (animationScope.e.value as Number).toFloat()
            val lastValue = items as Ref.FloatRef
            val delta = floatValue - lastValue.element
            // The delta since the last frame is passed to a, which returns the amount consumed.
            // For example, a delta of 10 with 4 consumed leaves 6, which exceeds 0.5, so
            // animationScope.a() is called below.
            val consumed = (query as t.r0_2).a(delta)
            // The last value is updated even when the leftover triggers the call to a, so the next
            // frame measures from here.
            lastValue.element = (animationScope.e.value as Number).toFloat()
            val velocity = (animationScope.a.b.invoke(animationScope.f) as Number).toFloat()
            (onClick as Ref.FloatRef).element = velocity
            if (abs(delta - consumed) > 0.5f) {
                animationScope.a()
            }
            Unit
        }
        else -> {
            val placementScope = p1 as q0.P_2
            val measurables = (items as C2.d_2).v as N.g_2
            val size = measurables.v
            if (size > 0) {
                var index = 0
                val content = measurables.t
                do {
                    val measurable = content[index] as w.S_2
                    // The IntArray is indexed in step with the measurables and must hold at least
                    // size entries.
                    val position = (onClick as IntArray)[index]
                    val measureScope = extra as q0.K_2
                    (query as w.U_2).c(placementScope, measurable, position, measureScope.layoutDirection)
                    index++
                } while (index < size)
            }
            Unit
        }
    }
}
