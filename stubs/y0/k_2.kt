// Compose ui's semantics id counter (SemanticsModifierKt's private lastIdentifier) under its lost name `a`, read
// from the library's field.
package y0

import java.util.concurrent.atomic.AtomicInteger

object k_2 {
    @JvmStatic
    val a: AtomicInteger
        get() = Class.forName("androidx.compose.ui.semantics.SemanticsModifierKt").getDeclaredField("lastIdentifier")
            .apply { isAccessible = true }.get(null) as AtomicInteger
}
