/*
 * One `Function1` class stands in for nine stateless lambdas, and the companion creates one
 * instance for each case index from 0 to 8. `invoke` switches on that index to build a now/next
 * programme, negate a number, consume a Boolean, rebuild a `Channel` from a list, start a
 * disposable player effect, give a full-line grid span or add placeholder grid items. Callers
 * reach a case through its shared instance.
 */
package app.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.DisposableEffectScope
import app.data.Channel
import app.playlist2.NowNextProgramme
import app.auth2.EpgEntry
import app.auth2.start
import app.auth2.stop
import app.lifecycle.PlayerFlags

/// Stateless single-argument lambdas shared by several screens.
/// One instance per case so identity equality holds; `caseIndex`
/// selects the body.
class MultiCaseLambda2 private constructor(
    private val caseIndex: Int,
) : Function1<Any?, Any?> {
    override operator fun invoke(value: Any?): Any? {
        // Each case casts `value` to the type it expects, and a wrong type throws
        // `ClassCastException`.
        return when (caseIndex) {
            0 -> {
                val entry = value as EpgEntry
                NowNextProgramme(entry.title, entry.description, entry.start, entry.stop)
            }
            // An Int or Long is negated, for example 5 → -5. A Float is truncated first, so 2.7 →
            // 2 → -2.
            1 -> {
                -(value as Number).toInt()
            }
            2 -> {
                -(value as Number).toInt()
            }
            3 -> {
                // The cast only checks the type, and the case returns `Unit`.
                value as Boolean
                Unit
            }
            4 -> {
                // Restores a saved channel from its list form
                val values = value as List<*>
                // An empty list means no saved channel. Otherwise the list needs at least seven
                // elements in this order, or indexing or a cast fails.
                if (values.isEmpty()) {
                    null
                } else {
                    Channel(
                        values[0] as Long,
                        values[1] as String,
                        values[2] as String,
                        values[3] as String?,
                        values[4] as String?,
                        values[5] as String?,
                        values[6] as Int,
                    )
                }
            }
            5 -> {
                value as DisposableEffectScope
                // Sets the shared player flag when the effect starts; the returned
                // `PlayerViewDisposable` is what the effect disposes.
                PlayerFlags.state.value = true
                PlayerViewDisposable(0)
            }
            6 -> {
                GridItemSpan((value as LazyGridItemSpanScope).maxLineSpan)
            }
            7 -> {
                val scope = value as LazyGridScope
                // Always adds twelve placeholder cells to the grid.
                scope.items(12, itemContent = LoadingPlaceholders.gridItem)
                Unit
            }
            else -> {
                GridItemSpan((value as LazyGridItemSpanScope).maxLineSpan)
            }
        }
    }

    /**
     * Built once, so every screen gets the same instance for a given case and identity comparison
     * between them holds.
     */
    companion object {
        val LAMBDA_0 = MultiCaseLambda2(0)
        val LAMBDA_1 = MultiCaseLambda2(1)
        val LAMBDA_2 = MultiCaseLambda2(2)
        val LAMBDA_3 = MultiCaseLambda2(3)
        val LAMBDA_4 = MultiCaseLambda2(4)
        val LAMBDA_5 = MultiCaseLambda2(5)
        val LAMBDA_6 = MultiCaseLambda2(6)
        val LAMBDA_7 = MultiCaseLambda2(7)
        /**
         * Case 8 reaches the `else` branch, which gives the same full-line span as case 6.
         */
        val LAMBDA_8 = MultiCaseLambda2(8)

        /** The full-line span of a grid's footer cell (case 6), as the series grid hands it to `item`. */
        @Suppress("UNCHECKED_CAST")
        val footerSpan = LAMBDA_6 as LazyGridItemSpanScope.() -> GridItemSpan
    }
}
