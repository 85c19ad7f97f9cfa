@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // BoxScopeInstance is foundation's internal

// Stands in for foundation's BoxKt holder under a lost name: `a` the box's scope (BoxScopeInstance), as the inlined Box
// bodies read it.
package androidx.compose.foundation.layout

object b_2 {
    @JvmField
    val a: BoxScope = BoxScopeInstance
}
