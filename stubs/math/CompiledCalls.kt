@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // RowColumnParentData is foundation's internal

// What math/UiHelpers' hand-compiled screen calls without an import, under its lost names: ComposerImpl's end(isNode) (a
// node's end or else a group's), a restart scope's `block` (set through updateScope), kotlin.ranges' RangesKt (Ranges),
// foundation's LazyColumn (LazyLists) and rememberSaveable (Saveables) in their compiled-call shapes, material3
// Typography's title and caption styles, foundation's RowColumnParentData.
package math

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.compose.composed

fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()

/** The scope's restart block; set only, as the compiled bodies do (RecomposeScopeImpl keeps it private). */
var ScopeUpdateScope.block: ((Composer, Int) -> Unit)?
    get() = throw UnsupportedOperationException("the restart block is set only")
    set(value) = updateScope(value!!)

internal typealias RowColumnParentData = androidx.compose.foundation.layout.RowColumnParentData

object Ranges {
    fun coerceAtMost(value: Float, maximum: Float): Float = value.coerceAtMost(maximum)

    fun coerceIn(value: Int, minimum: Int, maximum: Int): Int = value.coerceIn(minimum, maximum)
}

object LazyLists {
    /** LazyColumn; a set bit of [defaults] (state 2, contentPadding 4, reverseLayout 8, ... userScrollEnabled 128) takes that default. */
    fun lazyColumn(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean, content: (LazyListScope) -> Unit, composer: Composer, changed: Int, defaults: Int,
    ) = composed(composer) {
        LazyColumn(
            modifier ?: Modifier, state ?: rememberLazyListState(), contentPadding ?: PaddingValues(0.dp),
            reverseLayout && defaults and 8 == 0, verticalArrangement ?: Arrangement.Top, horizontalAlignment ?: Alignment.Start,
            flingBehavior ?: ScrollableDefaults.flingBehavior(), userScrollEnabled || defaults and 128 != 0, content,
        )
    }
}

object Saveables {
    @Suppress("UNCHECKED_CAST")
    fun rememberSaveable(inputs: Array<Any?>, saver: Saver<*, *>, key: String?, init: () -> Any, composer: Composer, changed: Int): Any =
        composed(composer) { rememberSaveable(*inputs, saver = saver as Saver<Any, Any>, key = key, init = init) }
}

val Typography.titleStyle: TextStyle get() = titleLarge

val Typography.captionStyle: TextStyle get() = bodySmall
