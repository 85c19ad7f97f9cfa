/*
 * Wraps one object in target and uses kind to say which role the instance plays. The roles include
 * spring source, animation spec, load listener, versioned state store, theme and keyboard helper,
 * pointer tracker, preferences holder, migration registry and subtitle reader. Each constructor
 * picks a kind and builds or stores the matching object. Every method casts target to the type it
 * needs, so a call meant for another kind fails at the cast. Some constructors nest holders: kind
 * 29 wraps a kind-27 holder when no threshold is given, and kind 13 wraps a kind-12 holder or an
 * ImeHolder.
 */
package app.holder

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.anim.AnimVector
import app.anim.FloatAnimation
import app.anim.FloatSpring
import app.anim.Renderer
import app.anim.StreamSource
import app.clock.Clocks
import app.collection.LongMap
import app.collection.Markers
import app.core.DrawTarget
import app.core.PointerBatch
import app.data.SharedState
import app.data.FavoriteDao
import app.dispatch2.PathUtil
import app.event.PointerEventSnapshot
import app.extras.NoExtras
import app.factory.ModelFactory
import app.flow.AtomicState
import app.flow.DataStream
import app.flow.StateFactory
import app.gate.LoadGate
import app.geometry.Offsets
import app.geometry.Sizes
import app.graphics.CanvasState
import app.ime.ImeHolder
import app.input.PointerChange
import app.input.PointerData
import app.input.PointerRecord
import app.input.PositionCalculator
import app.live.DeviceAuthClient
import app.loader.Loadable
import app.loader.Loader
import app.loader.ProgressListener
import app.video.SinkListener as MultiTypeHolder
import app.model.ValueProvider
import app.os.HandlerFactory
import app.owner.OwnerView
import app.pending.PendingLoad
import app.retry.RetryAction
import app.schema.SchemaMigration
import app.search.ArrayUtils
import app.spring.SpringAnimations
import app.state.CellPolicy
import app.state.StateCell
import app.store.Closed
import app.store.LoadSink
import app.store.Loaded
import app.store.ReadFailed
import app.store.StoreState
import app.store.Uninitialized
import app.subtitle.SubtitleEntry
import app.subtitle.SubtitleFormat
import app.timing.TimedCache
import app.ui.ViewAction
import app.util.Checks
import app.video.RenderedFrameTask
import app.video.SegmentSource
import app.video.VideoRenderer
import app.viewmodel.ModelExtras
import java.io.File
import java.io.IOException
import java.util.ConcurrentModificationException
import java.util.LinkedHashMap
import java.util.TreeMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.ClassReference
import org.json.JSONObject

// Shared holder: [kind] selects the role of the instance, [target] holds the wrapped object.
open class TaggedHolder : MultiTypeHolder, ProgressListener, SegmentSource, LoadSink, StreamSource, Renderer {
    /**
     * Selects the role. Constructors set it, and get() is the only shown method that reads it.
     */
    @JvmField
    var kind: Int

    /**
     * The wrapped object. Its type depends on kind, and each method casts it, so a holder must
     * only receive calls that match its kind.
     */
    @JvmField
    val target: Any?

    /** [target], as n1.b_2's kind 20 reads the preferences. */
    val instance: Any? get() = target

    /**
     * Kind 27 wraps a FloatSpring with a fixed threshold of 0.01f. get() hands this FloatSpring
     * back as the FloatAnimation.
     */
    constructor(dampingRatio: Float, stiffness: Float) {
        kind = 27
        target = FloatSpring(dampingRatio, stiffness, 0.01f)
    }

    constructor(dampingRatio: Float, stiffness: Float, threshold: AnimVector?) {
        kind = 29
        // Without a threshold vector this falls back to a kind-27 holder, which serves as the
        // StreamSource through get().
        val animations: StreamSource = if (threshold != null) SpringAnimations(dampingRatio, stiffness, threshold) else TaggedHolder(dampingRatio, stiffness)
        // isInfinite, valueAt, velocityAt, durationNanos and endVelocity all delegate to this
        // FavoriteDao.
        target = FavoriteDao(animations)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Any kind not listed gets a LinkedHashMap, the shape addMigrations casts to. Kind 18's
        // HashMap is what putValue fills, and kind 23's LongMap is the pointer record store that
        // buildSnapshot reads and updates.
        target = when (kind) {
            3 -> PathUtil(2)
            15 -> CanvasState()
            18 -> HashMap<String, Any?>()
            19 -> HandlerFactory.create(Looper.getMainLooper())
            20 -> AtomicInteger(0)
            // updateState and currentState cast this target to AtomicState. It starts at
            // Uninitialized, which updateState replaces with any new state.
            21 -> StateFactory.create(Uninitialized)
            23 -> LongMap()
            26 -> {
                val unit = TimeUnit.MINUTES
                // Kind 26 is a TimedCache on the default clock, with minutes as its unit.
                TimedCache(Clocks.DEFAULT, unit)
            }
            else -> LinkedHashMap<Any?, Any?>()
        }
    }

    /**
     * Stores any object as given. The view constructor uses it to build its kind-12 holder.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /** The spline-based decay spec's fling calculator (its target), as ChannelPicker's decay spec and SpringAnimation read it. */
    val flingModel: Any? get() = target

    val value: Any? get() = target

    constructor(source: ValueProvider) {
        kind = 25
        // Kind 25 wraps the provider in a StateCell with the default policy.
        target = StateCell(CellPolicy.DEFAULT, source)
    }

    constructor(activity: Activity) {
        kind = 5
        target = activity
    }

    constructor(context: Context) {
        kind = 11
        // Mode 0 opens the download_settings preferences as private to the app.
        target = context.getSharedPreferences("download_settings", 0)
    }

    constructor(view: View) {
        kind = 13
        val holder: TaggedHolder
        // On API 30 and later the view is wrapped in an ImeHolder whose view field is also set.
        // Earlier versions get a plain kind-12 holder with the view as its target.
        if (Build.VERSION.SDK_INT >= 30) {
            val imeHolder = ImeHolder(12, view)
            holder = imeHolder
            imeHolder.view = view
        } else {
            holder = TaggedHolder(12, view)
        }
        target = holder
    }

    constructor(store: androidx.lifecycle.W_2, factory: androidx.lifecycle.ViewModelProvider.Factory, defaultCreationExtras: ModelExtras) {
        kind = 8
        target = SharedState(store, factory, defaultCreationExtras)
    }

    /**
     * Delegates to the kind-8 constructor. It takes the store from owner.e() and the extras from
     * owner.d() when the owner is a j_2, otherwise NoExtras.
     */
    constructor(owner: androidx.lifecycle.X_2, factory: ModelFactory) : this(
        owner.e(),
        factory,
        if (owner is androidx.lifecycle.j_2) owner.d() else NoExtras
    )

    /**
     * Delegates to the renderer's dropped-counter update with the arguments 0 and 1.
     */
    override fun resetPosition() {
        (target as VideoRenderer).updateDroppedCounters(0, 1)
    }

    // Scales the canvas around the given pivot.
    fun transformBy(scaleX: Float, scaleY: Float, pivot: Long) {
        // Translating to the pivot, scaling, then translating back keeps the pivot fixed. With
        // pivot (10, 20) and scale 2, the point (10, 20) stays put while (11, 20) maps to (12,
        // 20).
        val p = (target as DrawTarget).getCanvas()

        val offsetX = Offsets.x(pivot)
        val offsetY = Offsets.y(pivot)

        p.translate(offsetX, offsetY)
        p.scale(scaleX, scaleY)
        p.translate(-offsetX, -offsetY)
    }

    fun applyThemeAttr(theme: Resources.Theme, value: TypedValue) {
        // The theme is applied only when the attribute resolves to a resource. A resourceId of 0
        // means the value is not a resource reference, so setTheme is skipped.
        if (theme.resolveAttribute(2130837566, value, true)) {
            val resourceId = value.resourceId
            if (resourceId != 0) (target as Activity).setTheme(resourceId)
        }
    }

    fun getContainer(): CanvasState = target as CanvasState

    /**
     * Keys the model by the default-key prefix plus its qualified class name, so every call for
     * the same class uses the same key. Local and anonymous classes have no qualified name and are
     * rejected.
     */
    fun getViewModel(modelClass: ClassReference): androidx.lifecycle.S_2 {
        val className = modelClass.qualifiedName

        if (className == null) {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        } else {
            val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$className"
            return (target as SharedState).getViewModel(modelClass, key)
        }
    }

    fun focusInput() {
        // A null target does nothing. The root itself takes focus when it is in edit mode or is a
        // text editor. Otherwise the view that currently has focus in the window is used, falling
        // back to the content view.
        val root = target as View? ?: return
        val focused = if (root.isInEditMode || root.onCheckIsTextEditor()) root.also { it.requestFocus() } else root.rootView.findFocus()

        val view: View? = focused ?: root.rootView.findViewById<View>(android.R.id.content)

        // The kind-14 ViewAction is posted only if the chosen view's window has focus, so it runs
        // later on that view's thread rather than inline.
        if (view != null && view.hasWindowFocus()) {
            view.post(ViewAction(14, view))
        }
    }

    fun applyThemeColors() {
        // One TypedValue is reused for all three lookups, so applyThemeAttr sees whatever the last
        // resolveAttribute call left in it.
        val value = TypedValue()
        val theme = (target as Activity).theme
        theme.resolveAttribute(2130837616, value, true)
        if (theme.resolveAttribute(2130837614, value, true)) {
            theme.getDrawable(value.resourceId)
        }
        theme.resolveAttribute(2130837598, value, true)
        applyThemeAttr(theme, value)
    }

    fun hideKeyboard() {
        // A null target is ignored. Otherwise the view's window token is used to ask the input
        // method manager to hide the soft keyboard, with no flags.
        val view = target as View?
        if (view != null) {
            val manager = view.context.getSystemService("input_method")
            (manager as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    // Shrinks the drawing area by the given insets and moves the origin.
    fun resize(left: Float, top: Float, right: Float, bottom: Float) {
        // The new size is the old size minus the insets on each axis. For example, 100x80 with
        // left 10, top 5, right 20 and bottom 15 becomes 70x60, and the origin moves by (10, 5).
        val drawTarget = target as DrawTarget
        val p = drawTarget.getCanvas()
        val k = android.support.v4.media.session.b_2.k(
            Sizes.width(drawTarget.getSize()) - (right + left),
            Sizes.height(drawTarget.getSize()) - (bottom + top)
        )

        // Negative sizes are rejected before setSize, so the target is left unchanged when the
        // insets exceed the size.
        require(Sizes.width(k) >= 0.0f && Sizes.height(k) >= 0.0f) { "Width and height must be greater than or equal to zero" }

        drawTarget.setSize(k)
        p.translate(left, top)
    }

    fun currentState(): StoreState = (target as AtomicState).value as StoreState

    /**
     * A lock-free update: read the current state, choose the successor, and retry if another
     * thread swapped the value in between.
     */
    fun updateState(newState: StoreState) {
        val state = target as AtomicState

        do {
            val currentValue = state.value
            val currentState = currentValue as StoreState?
            val nextState: StoreState = when (currentState) {
                is ReadFailed, Uninitialized -> newState
                is Loaded -> {
                    val currentVersion = currentState.version
                    if (newState.version > currentVersion) newState else currentState
                }
                is Closed -> currentState
                else -> throw NoWhenBranchMatchedException()
            }
        } while (!state.compareAndSet(currentValue, nextState))
    }

    /**
     * The cast checks that the target is a FavoriteDao. The spec always reports itself as finite.
     */
    override fun isInfinite(): Boolean {
        target as FavoriteDao
        return false
    }

    override fun valueAt(playTime: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector =
        (target as FavoriteDao).valueAt(playTime, initialValue, targetValue, initialVelocity)

    override fun velocityAt(playTime: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector =
        (target as FavoriteDao).velocityAt(playTime, initialValue, targetValue, initialVelocity)

    override fun durationNanos(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long =
        (target as FavoriteDao).durationNanos(initialValue, targetValue, initialVelocity)

    override fun endVelocity(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector =
        (target as FavoriteDao).endVelocity(initialValue, targetValue, initialVelocity)

    /**
     * The index is ignored. Kind 27 returns its FloatSpring, and every other kind casts the target
     * to FloatAnimation.
     */
    override fun get(index: Int): FloatAnimation = when (kind) {
        27 -> target as FloatSpring
        else -> target as FloatAnimation
    }

    /**
     * Forwards each collected value through transform to the wrapped LoadSink.
     */
    override suspend fun collect(transform: suspend (Any?) -> Any?): Any? = (target as LoadSink).collect { transform(it) }

    override fun getData(): DataStream = (target as LoadSink).getData()

    suspend fun awaitResult(): Result<Any?> = (target as DeviceAuthClient).refresh()

    /**
     * Loads with the fixed key "live" through the wrapped DeviceAuthClient.
     */
    suspend fun loadLive(): Result<Any?> = (target as DeviceAuthClient).load("live")

    suspend fun processBatch(items: List<*>, start: Long, end: Long): Result<Any?> =
        (target as DeviceAuthClient).processBatch(items, start, end)

    /**
     * Pairs each pointer's current data with the record stored under its id in the target LongMap.
     * The result is one PointerChange per pointer, keyed by id.
     */
    fun buildSnapshot(batch: PointerBatch, calculator: PositionCalculator): PointerEventSnapshot {
        val list = batch.changes as List<*>
        val changes = LongMap(list.size)
        for (index in 0 until list.size) {
            val pointer = list[index] as PointerData
            val records = target as LongMap
            val storedValue = records.get(pointer.id) as PointerRecord?
            val previousUptime: Long
            val previousPosition: Long
            val isDown: Boolean
            // A pointer with no record reports its own uptime and position as the previous values
            // and counts as not previously down.
            if (storedValue == null) {
                previousUptime = pointer.uptime
                previousPosition = pointer.position
                isDown = false
            } else {
                // The stored screen position is turned into local coordinates by the calculator,
                // which must be an OwnerView.
                previousPosition = (calculator as OwnerView).screenToLocal(storedValue.screenPosition)
                previousUptime = storedValue.uptime
                isDown = storedValue.down
            }

            changes.put(
                pointer.id,
                PointerChange(
                    pointer.id, pointer.uptime, pointer.position, pointer.down, pointer.pressure,
                    previousUptime, previousPosition, isDown, pointer.type, pointer.historical,
                    pointer.scrollDelta, pointer.originalPosition
                )
            )

            // A pointer that is down stores its uptime and screen position for the next batch. A
            // released pointer loses its record, so a later press starts with no previous data.
            if (pointer.down) {
                records.put(pointer.id, PointerRecord(pointer.uptime, pointer.screenPosition, pointer.down))
            } else {
                // Remove the record: mark the slot as deleted and compact later.
                val idx = ArrayUtils.binarySearch(records.keys, records.size, pointer.id)
                // A negative index means no record exists, so nothing is removed.
                if (idx >= 0) {
                    val values = records.values
                    // Slots that are already marked are skipped, so garbage is set only when a
                    // live record is removed.
                    if (values[idx] !== Markers.DELETED) {
                        values[idx] = Markers.DELETED
                        records.garbage = true
                    }
                }
            }
        }

        return PointerEventSnapshot(changes, batch)
    }

    override fun onLoadCompleted(loadable: Loadable, elapsed: Long, duration: Long) {
        val pending = target as PendingLoad?

        if (pending != null) {
            // LoadGate.open is read under LoadGate.lock. When the gate is closed, the listener
            // gets an IOException wrapping ConcurrentModificationException instead of the load
            // being completed.
            val open = synchronized(LoadGate.lock) {
                LoadGate.open
            }
            if (!open) {
                pending.listener.onError(IOException(ConcurrentModificationException()))
            } else {
                pending.complete()
            }
        }
    }

    override fun getElapsedRealtime() {
        // Requires an output surface. When the dispatcher has a handler, it posts a
        // RenderedFrameTask carrying the surface and the current elapsed realtime.
        // firstFrameRendered is set even when no handler exists.
        val renderer = target as VideoRenderer
        Checks.checkNotNull(renderer.outputSurface)
        val surface = renderer.outputSurface

        val dispatcher = renderer.eventDispatcher
        val handler = dispatcher.handler as Handler?

        if (handler != null) {
            val elapsed = SystemClock.elapsedRealtime()
            handler.post(RenderedFrameTask(dispatcher, surface, elapsed))
        }

        renderer.firstFrameRendered = true
    }

    /**
     * Cancellation needs no handling here.
     */
    override fun onLoadCanceled(loadable: Loadable, elapsed: Long, duration: Long, released: Boolean) {}

    override fun onLoadError(
        loadable: Loadable,
        elapsed: Long,
        duration: Long,
        error: IOException,
        errorCount: Int
    ): RetryAction {
        // Reports the error to the pending load's listener, if there is one. The result is
        // DONT_RETRY whatever errorCount is.
        val pending = target as PendingLoad?
        if (pending != null) {
            pending.listener.onError(error)
        }
        return Loader.DONT_RETRY
    }

    /**
     * Every key must be a String. Each value goes through putValue's type check, so a bad value
     * throws after the earlier entries are already stored.
     */
    fun putAll(map: HashMap<*, *>) {
        for (entry in map.entries) {
            val key = entry.key as String
            putValue(entry.value, key)
        }
    }

    fun putValue(value: Any?, key: String) {
        // Null values are stored directly. Boxed primitives, String, and object arrays of those
        // types are stored as given. Primitive arrays are boxed first: intArrayOf(1, 2) is stored
        // as an Array<Int>. Any other type throws.
        val map = target as HashMap<String, Any?>

        if (value == null) {
            map.put(key, null)
            return
        }

        val tp: Class<*> = value.javaClass
        val clsBool = Boolean::class.javaObjectType
        val clsByte = Byte::class.javaObjectType
        val clsInt = Int::class.javaObjectType
        val clsLong = Long::class.javaObjectType
        val clsFloat = Float::class.javaObjectType
        val clsDouble = Double::class.javaObjectType
        val clsString = String::class.java

        // The match is on the exact class, so a value only counts as supported if its runtime
        // class is one of these.
        val supported =
                tp == clsBool || tp == clsByte || tp == clsInt || tp == clsLong ||
                        tp == clsFloat || tp == clsDouble || tp == clsString ||
                        tp == Array<Boolean>::class.java ||
                        tp == Array<Byte>::class.java ||
                        tp == Array<Int>::class.java ||
                        tp == Array<Long>::class.java ||
                        tp == Array<Float>::class.java ||
                        tp == Array<Double>::class.java ||
                        tp == Array<String>::class.java

        if (supported) {
            map[key] = value
        } else {
            when (tp) {
                BooleanArray::class.java -> {
                    val data = value as BooleanArray
                    map[key] = data.toTypedArray()
                }
                ByteArray::class.java -> {
                    val data = value as ByteArray
                    map[key] = data.toTypedArray()
                }
                IntArray::class.java -> {
                    val data = value as IntArray
                    map[key] = data.toTypedArray()
                }
                LongArray::class.java -> {
                    val data = value as LongArray
                    map[key] = data.toTypedArray()
                }
                FloatArray::class.java -> {
                    val data = value as FloatArray
                    map[key] = data.toTypedArray()
                }
                DoubleArray::class.java -> {
                    val data = value as DoubleArray
                    map[key] = data.toTypedArray()
                }
                else -> {
                    throw IllegalArgumentException("Key $key has invalid type $tp")
                }
            }
        }
    }

    fun addMigrations(vararg migrations: SchemaMigration) {
        // Migrations are grouped by start version, and within each group sorted by end version in
        // a TreeMap.
        val map = target as LinkedHashMap<Int, TreeMap<Int, SchemaMigration>>

        for (migration in migrations) {
            val version = migration.startVersion
            val tree = map.getOrPut(version) { TreeMap() }
            val targetVersion = migration.endVersion

            // A second migration with the same start and end replaces the first, after a warning
            // under the ROOM tag.
            if (tree.containsKey(targetVersion)) {
                Log.w("ROOM", "Overriding migration " + tree[targetVersion] + " with " + migration)
            }

            tree.put(targetVersion, migration)
        }
    }

    fun loadSubtitle(s: String): SubtitleEntry? {
        // The target is a directory. Any failure to read or parse <s>.json returns null.
        val dir = target as File

        val json = try {
            val text = File(dir, "$s.json").readText(Charsets.UTF_8)
            JSONObject(text)
        } catch (e: Throwable) {
            // ignore corrupt/missing json
            return null
        }

        val formatStr = json.optString("format")
        // The format string must name a known SubtitleFormat, whose extension is then used to
        // locate the subtitle file.
        val format = SubtitleFormat.formatFromExtension(formatStr) ?: return null

        val file = File(dir, "$s.${format.extension}")
        // The subtitle file <s>.<extension> must exist as a regular file and be non-empty.
        if (!file.isFile || file.length() == 0L) return null

        // org.json returns an empty string for a missing key, so a missing or blank language
        // becomes null. A missing name becomes an empty display name.
        val lang = json.optString("language").ifBlank { null }
        val name = json.optString("name")

        return SubtitleEntry(
            file = file,
            format = format,
            language = lang,
            displayName = name
        )
    }
}
