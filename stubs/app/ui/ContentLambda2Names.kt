@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_RECEIVER_TYPE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui

import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.material3.value
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import app.diagnostics.SecretScrubber

/*
 * ContentLambda2's lost names, pointed at what they are: the agent task record and its error code (kinds 7 and
 * 8 copy a task as it ends or fails, naming the error code `state`), the cached item's index (`lastKnownIndex`), the diagnostic log's scrubber, material3's shape of a token (the
 * navigation bar's indicator), a measure policy's measure in its compiled form (BoxWithConstraints) and the lazy
 * layout's item provider, which Kotlin reads as a Java Function0 here.
 */

typealias TransferEntity = agent.task.AgentTaskRecord

typealias TransferState = agent.task.ErrorCode

internal typealias Scrubber = SecretScrubber

internal fun SecretScrubber.scrubUrls(text: String, mode: ScrubMode): String = redact(text)

/** material3's `ShapeKeyTokens.value` of the token with this ordinal. */
fun shapeForToken(composer: Composer, token: Int): Shape = composeValueWith(composer) { ShapeKeyTokens.entries[token].value }

fun MeasurePolicy.measure(scope: MeasureScope, measurables: List<Measurable>, constraints: Constraints): MeasureResult =
    with(this) { scope.measure(measurables, constraints) }

internal fun LazyLayoutItemContentFactory.itemProvider(): LazyLayoutItemProvider = (itemProvider as () -> LazyLayoutItemProvider)()

/** The task record's copy as kinds 7 and 8 call it: `state` is the record's error code. */
fun TransferEntity.copy(
    completedAt: Long? = this.completedAt,
    progressPercent: Int = this.progressPercent,
    resultSummary: String? = this.resultSummary,
    resultDetail: String? = this.resultDetail,
    state: TransferState,
    errorMessage: String? = this.errorMessage,
    retryCount: Int = this.retryCount,
): TransferEntity = copy(
    completedAt = completedAt, progressPercent = progressPercent, resultSummary = resultSummary,
    resultDetail = resultDetail, errorCode = state, errorMessage = errorMessage, retryCount = retryCount,
)

// These members are private to foundation: a synthetic accessor from this file fails the compiler, so their fields
// are read and set, each looked up once (the item content composes them on every pass), on first use: the file's
// task-record steps (kinds 7 and 8) load it without touching foundation's private class.
/** A library class's private field [name] of [owner], made readable (here and in DispatchLambda2Names). */
internal fun privateField(owner: Class<*>, name: String): java.lang.reflect.Field =
    owner.getDeclaredField(name).apply { isAccessible = true }

// Looked up at their first use: the file's class also serves DispatchLambda2Names' privateField, and foundation's
// private CachedItemContent can't be named while that loads under Robolectric's class loader (an IllegalAccessError).
private val cachedIndexField by lazy { privateField(LazyLayoutItemContentFactory.CachedItemContent::class.java, "index") }
private val cachedContentField by lazy { privateField(LazyLayoutItemContentFactory.CachedItemContent::class.java, "_content") }
private val saveableStateHolderField by lazy { privateField(LazyLayoutItemContentFactory::class.java, "saveableStateHolder") }

internal var LazyLayoutItemContentFactory.CachedItemContent.lastKnownIndex: Int
    get() = index
    set(value) { cachedIndexField.setInt(this, value) }

internal val LazyLayoutItemContentFactory.saveableStateHolder: SaveableStateHolder
    get() = saveableStateHolderField.get(this) as SaveableStateHolder

internal var LazyLayoutItemContentFactory.CachedItemContent._content: Any?
    get() = cachedContentField.get(this)
    set(value) { cachedContentField.set(this, value) }
