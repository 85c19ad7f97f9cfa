@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // PathFillType's value

// Compose's VectorKt under a lost name: `a` DefaultFillType (a path's fill type), which a compiled icon builder reads.
package graphics.path

object G {
    @JvmField
    val a: Int = androidx.compose.ui.graphics.vector.DefaultFillType.value
}
