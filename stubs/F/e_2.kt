@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(ExperimentalFoundationApi::class)

// Compose's internal NearestRangeKeyIndexMap under its lost name (made for a range of a lazy list's content).
package F

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap

fun e_2(range: IntRange, content: Any): Any = NearestRangeKeyIndexMap(range, content as LazyLayoutIntervalContent<*>)

/** The same lost name as a type: the long hash set that the M3U import's classifier drops repeated entries with. */
typealias e_2 = app.collection.HashTable
