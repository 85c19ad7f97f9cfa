/*
 * Collects stateless helpers in the companion of an abstract class whose instances only supply a
 * request filter and a message callback. The helpers form separate groups: Compose layout and
 * pinning support, Media3 subtitle view styling from a SubtitleStyleSettings, okhttp header
 * validation and construction, view model lookup, lenient string formatting, mapping of guide load
 * states to GuideMessage placeholders, and a coroutine invocation wrapper. The volatile enabled
 * flag is the only mutable state they hold. Headers relies on checkHeaderName and
 * checkHeaderValue, rememberViewModel delegates to resolveViewModel, and no helper needs another
 * to be called first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.subtitle

import android.graphics.Color as GraphicsColor
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.SubtitleView
import app.epg.DownloadFailed
import app.epg.EmptyState
import app.epg.ErrorState
import app.epg.HiddenState
import app.epg.IdleState
import app.epg.LoadState
import app.epg.LoadingState
import app.epg.Ready
import app.epg.RetryState
import app.epg.Stale
import app.epg.StatusUnreachable
import app.R
import app.guide.GuideMessage
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.math.max
import kotlin.reflect.KClass

/**
 * An instance supplies only the two hooks below; every companion helper works without one.
 */
abstract class SubtitleUtils {

    /**
     * Subclasses may override this to filter requests; the default accepts every request.
     */
    open fun shouldShow(request: w3.Request): Boolean = true

    abstract fun onMessage(message: String?)

    companion object {
        // @Volatile makes each write to this flag visible to other threads at once, so it can be
        // set and read from any thread without locking.
        @JvmField
        @Volatile
        var enabled = false

        /** Lays out [content] through a subcomposition measured with a box measure policy. */
        @JvmStatic
        @Composable
        fun ContentContainer(
            modifier: Modifier,
            alignment: Alignment = Alignment.TopStart,
            propagateMinConstraints: Boolean = false,
            content: @Composable () -> Unit,
        ) {
            val measurePolicy = androidx.compose.foundation.layout.rememberBoxMeasurePolicy(alignment, propagateMinConstraints)
            // The measure block is remembered with content and measurePolicy as keys, so
            // SubcomposeLayout receives a new lambda only when one of them changes.
            val measure: SubcomposeMeasureScope.(Constraints) -> MeasureResult =
                remember(content, measurePolicy) {
                    { constraints ->
                        val measurables = subcompose(Unit, content)
                        // Content is subcomposed on every measure pass under the single slot id
                        // Unit, so the same slot is reused each pass, and the resulting children
                        // are then measured and placed by the box policy.
                        with(measurePolicy) { measure(measurables, constraints) }
                    }
                }
            SubcomposeLayout(modifier, measure)
        }

        /** Keeps a pinnable item for [key] attached to the surrounding pinnable container while [content] runs. */
        @JvmStatic
        @Composable
        fun rememberStateHolder(key: Any?, index: Int, pinnedItems: z.A_2, content: @Composable () -> Unit) {
            // One holder survives recomposition for each key and pinnedItems pair; a change to
            // either creates a new holder, and the DisposableEffect below then disposes the old
            // one.
            val holder = remember(key, pinnedItems) { z.z_2(key, pinnedItems) }
            // The index is handed to holder.c.j on every recomposition, not only when the holder
            // is created.
            holder.c.j(index)
            // The cast requires any surrounding container to be a z.z_2; a different container
            // type in the composition throws ClassCastException here.
            val parent = LocalPinnableContainer.current as z.z_2?
            // Re-attach to a new parent container without recording snapshot reads
            Snapshot.withoutReadObservation {
                // Because holder.f is read and written inside withoutReadObservation, a change to
                // it does not by itself trigger recomposition of this function.
                if (parent !== holder.f.value) {
                    holder.f.value = parent
                    // Only when holder.d.i() is above zero does the old parent in holder.e receive
                    // c(), the new parent receive b(), and holder.e move to the new parent; at
                    // zero, only holder.f is updated.
                    if (holder.d.i() > 0) {
                        (holder.e.value as z.z_2?)?.c()
                        parent?.b()
                        holder.e.value = parent
                    }
                }
            }
            // Keyed on holder, so c() runs both when this call leaves composition and when a new
            // key or pinnedItems replaces the holder.
            DisposableEffect(holder) {
                onDispose { holder.c() }
            }
            // Nested content that reads LocalPinnableContainer gets this holder, so a nested
            // rememberStateHolder treats it as its parent.
            CompositionLocalProvider(LocalPinnableContainer provides holder, content)
        }

        // A null style turns stream-embedded styling back on, while a non-null style switches it
        // off and replaces colors, edge and text size as a whole.
        @JvmStatic
        fun applySubtitleStyle(view: SubtitleView, style: SubtitleStyleSettings?) {
            if (style == null) {
                // No custom style: use the embedded and default styling
                view.setApplyEmbeddedStyles(true)
                view.a()
                view.b()
                return
            }
            // Custom style: ignore styles embedded in the subtitle stream
            view.setApplyEmbeddedStyles(false)
            // The arguments are foreground, background, window color 0 (fully transparent), edge
            // type, black edge color and a null typeface, which keeps the default typeface.
            view.setStyle(CaptionStyleCompat(
                style.color.value,
                style.background.value,
                0,
                when (style.edge.ordinal) {
                    // The edge ordinal passes through unchanged as the edge type, so ordinal 1
                    // becomes edge type 1; an edge value with ordinal 3 or higher throws
                    // NoWhenBranchMatchedException.
                    0 -> 0
                    1 -> 1
                    2 -> 2
                    else -> throw NoWhenBranchMatchedException()
                },
                GraphicsColor.BLACK,
                null,
            ))
            view.setFractionalTextSize(style.size.value)
        }

        // Adds a border of the given width, painted with a solid brush of color along shape, after
        // everything the modifier already holds.
        @JvmStatic
        fun withBorder(modifier: Modifier, width: Dp, color: Color, shape: Shape): Modifier =
            modifier.then(BorderModifierNodeElement(width, SolidColor(color), shape))

        // A name may hold only visible ASCII from '!' to '~', so a space, tab, control character
        // or non-ASCII letter fails; for example, "X Id" fails at index 1.
        @JvmStatic
        fun checkHeaderName(name: String) {
            // An empty name is rejected before the character loop runs.
            require(name.isNotEmpty()) { "name is empty" }
            for (i in 0 until name.length) {
                val c = name[i]
                require(c in '\u0021'..'\u007e') {
                    r5.b_2.i("Unexpected char %#04x at %d in header name: %s", c.code, i, name)
                }
            }
        }

        @JvmStatic
        fun checkHeaderValue(value: String, name: String) {
            // A value may be empty and may contain tab and every printable ASCII character,
            // including space; for example, "a\nb" fails at index 1.
            for (i in 0 until value.length) {
                val c = value[i]
                require(c == '\t' || c in ' '..'~') {
                    // The value itself is left out of the failure message when r5.b_2.q(name)
                    // returns true.
                    r5.b_2.i("Unexpected char %#04x at %d in %s value", c.code, i, name) +
                        (if (r5.b_2.q(name)) "" else ": $value")
                }
            }
        }

        @JvmStatic
        fun Headers(vararg inputs: String): q5.o_2 {
            // An odd count, such as three strings, fails before anything is trimmed.
            require(inputs.size % 2 == 0) { "Expected alternating header names and values" }

            // Cloning lets trimming write back without touching the caller's array, and the
            // nullable view lets a null entry from a Java caller be reported as
            // IllegalArgumentException.
            @Suppress("UNCHECKED_CAST")
            val namesAndValues = inputs.clone() as Array<String?>
            for (i in namesAndValues.indices) {
                val name = namesAndValues[i]
                    ?: throw IllegalArgumentException("Headers cannot be null")
                // Names and values are both trimmed, so ("Accept ", " text/html ") becomes
                // "Accept" and "text/html", and validation then checks the trimmed strings.
                namesAndValues[i] = name.trim()
            }

            // Check for malformed headers
            for (i in namesAndValues.indices step 2) {
                val name = namesAndValues[i]!!
                val value = namesAndValues[i + 1]!!
                checkHeaderName(name)
                checkHeaderValue(value, name)
            }

            // After the loops above, every slot is non-null, so the cast back to Array<String>
            // holds.
            @Suppress("UNCHECKED_CAST")
            return okhttp3.Headers.headersOf(*(namesAndValues as Array<String>))
        }

        /** Obtains the [modelClass] view model from [owner]'s store, optionally under [key]. */
        @JvmStatic
        fun <VM : ViewModel> resolveViewModel(
            owner: ViewModelStoreOwner,
            modelClass: KClass<VM>,
            key: String?,
            factory: ViewModelProvider.Factory?,
            extras: CreationExtras,
        ): VM {
            // The factory is chosen in this order: an explicit factory with the given extras, then
            // the owner's default factory with the given extras, then the fallback branch for an
            // owner that has no default factory.
            val provider = when {
                factory != null -> ViewModelProvider(owner.viewModelStore, factory, extras)
                owner is HasDefaultViewModelProviderFactory ->
                    ViewModelProvider(owner.viewModelStore, owner.defaultViewModelProviderFactory, extras)
                else -> {
                    val providedFactory = if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelProviderFactory
                    } else {
                        v1.b_2.a
                    }
                    val providedExtras = if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    }
                    ViewModelProvider(owner.viewModelStore, providedFactory, providedExtras)
                }
            }
            // With a key, the store keeps one instance per key, so two keys give two instances of
            // the same class; without a key, the class's default key is used.
            return if (key != null) provider[key, modelClass] else provider[modelClass]
        }

        /**
         * Formats [template] by replacing each `%s` with the next argument. Arguments without a
         * placeholder are appended in square brackets. An argument whose toString() throws is
         * logged and shown as a placeholder instead.
         */
        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            // Each slot of args is replaced by its string form, and a null argument becomes
            // "null".
            @Suppress("UNCHECKED_CAST")
            val safeArgs = args as Array<Any?>
            for (i in safeArgs.indices) {
                safeArgs[i] = safeArgs[i]?.let { arg ->
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        // toString() threw: log it and substitute the class name and identity hash
                        val id = StringBuilder(arg.javaClass.name).append('@')
                            .append(Integer.toHexString(System.identityHashCode(arg))).toString()
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $id", e)
                        "<$id threw ${e.javaClass.name}>"
                    }
                } ?: "null"
            }

            // Pre-size for template length + 16 chars per arg.
            val builder = StringBuilder(template.length + 16 * safeArgs.size)
            var templateStart = 0
            var i = 0
            // The loop ends when the args run out or no %s remains, so surplus placeholders stay
            // in the output as literal "%s"; for example, "a %s b %s" with args 1, 2, 3 appends "a
            // " and 1, moves templateStart to 4, appends " b " and 2, moves it to 9, then stops
            // with i at 2.
            while (i < safeArgs.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(safeArgs[i++])
                templateStart = placeholderStart + 2
            }
            // Copies the rest of the template after the last placeholder used, or the whole
            // template if none was used.
            builder.append(template, templateStart, template.length)

            // append the arguments left without a placeholder in square braces
            if (i < safeArgs.size) {
                builder.append(" [").append(safeArgs[i++])
                while (i < safeArgs.size) {
                    builder.append(", ").append(safeArgs[i++])
                }
                builder.append(']')
            }

            return builder.toString()
        }

        /** Maps a [LoadState] to the [GuideMessage] shown for it, or null when none is shown. */
        @JvmStatic
        fun stateToPlaceholder(state: LoadState): GuideMessage? = when (state) {
            // A DownloadFailed with a non-blank detail passes that detail into the detail message
            // with retry allowed, while a null or blank detail falls back to the plain failure
            // message.
            IdleState -> GuideMessage(R.string.guide_state_idle)
            LoadingState -> GuideMessage(R.string.guide_state_loading, canRetry = true)
            is ErrorState -> GuideMessage(R.string.guide_state_error, canRetry = true)
            is DownloadFailed -> state.detail?.takeUnless { it.isBlank() }
                ?.let { GuideMessage(R.string.guide_state_failed_detail, it, true) }
                ?: GuideMessage(R.string.guide_state_failed, canRetry = true)
            RetryState -> GuideMessage(R.string.guide_state_retry, canRetry = true)
            EmptyState -> GuideMessage(R.string.guide_state_empty, canRetry = true)
            is Stale -> GuideMessage(R.string.guide_state_stale, canRetry = true)
            is Ready -> if (state.refreshing) {
                // Ready produces a message only while refreshing, and that message leaves canRetry
                // at its default; a settled Ready shows nothing.
                GuideMessage(R.string.guide_state_refreshing)
            } else null
            is StatusUnreachable -> GuideMessage(
                R.string.guide_state_unreachable.takeIf { state.reason != "not_allowed" }
                    ?: R.string.guide_state_not_allowed,
                canRetry = state.retryable,
            )
            // For StatusUnreachable, only the reason "not_allowed" selects the not-allowed text,
            // and canRetry follows state.retryable either way.
            HiddenState -> null
        }

        // Subtracts size from both c0.a_2.b(value) and c0.a_2.c(value), clamps each at 0 and
        // recombines them through p3.e_2.d; for example, a part of 10 with size 15 becomes 0.
        @JvmStatic
        fun shrinkOffset(value: Long, size: Float): Long =
            p3.e_2.d(max(0.0f, c0.a_2.b(value) - size), max(0.0f, c0.a_2.c(value) - size))

        /**
         * Runs [block] on [receiver] with [scope] as continuation and returns its result, or
         * [COROUTINE_SUSPENDED] when it suspended or still waits for children.
         */
        @JvmStatic
        fun invokeSafely(scope: m5.s_2, receiver: m5.s_2, block: (Any?, Any?) -> Any?): Any? {
            // An exception from block is not rethrown here; it is wrapped and passed to scope.X
            // like a normal result, so the scope sees it first.
            val result: Any? = try {
                block.invoke(receiver, scope)
            } catch (t: Throwable) {
                h5.p_2(t, false)
            }
            // A suspended block returns at once, without reaching scope.X.
            if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            val state = scope.X(result)
            // This state from scope.X also reports COROUTINE_SUSPENDED.
            if (state === h5.z_2.e) return COROUTINE_SUSPENDED
            // The throwable is rethrown only when the state that scope.X returns is an h5.p_2.
            if (state is h5.p_2) throw state.a
            return h5.z_2.z(state)
        }

        // Always resolves without a key, so each call for the same owner and class returns the
        // single default-keyed instance.
        @JvmStatic
        @Composable
        fun <VM : ViewModel> rememberViewModel(
            modelClass: KClass<VM>,
            owner: ViewModelStoreOwner,
            factory: m4.a_2,
            extras: CreationExtras,
        ): VM = resolveViewModel(owner, modelClass, null, factory, extras)
    }
}
