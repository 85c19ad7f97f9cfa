@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // the constructor from the backing array is internal

// Compose's MutableVector under its lost name, with the members the copies call: `c` add, `l` isNotEmpty, `n` removeAt,
// `v` size; the constructor takes the backing array (size 0, as mutableVectorOf() builds it).
package N

import androidx.compose.runtime.collection.MutableVector

typealias g_2<T> = MutableVector<T>

fun <T> g_2(content: Array<T?>): MutableVector<T> = MutableVector(content, 0)

fun <T> MutableVector<T>.c(element: T): Boolean = add(element)

fun <T> MutableVector<T>.l(): Boolean = isNotEmpty()

fun <T> MutableVector<T>.n(index: Int): T = removeAt(index)

val <T> MutableVector<T>.v: Int get() = size
