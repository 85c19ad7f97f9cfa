package app.nav

import android.os.Bundle
import kotlin.jvm.internal.n_2

// Several function bodies share this class; [kind] picks the one that runs.
class BundleKeyPredicate(
    val kind: Int,
    val args: Bundle,
) : n_2<Boolean>(1), Function1<Any, Boolean> {
    /**
     * True when args lacks the key; arg must be a String or the cast throws.
     */
    override fun invoke(arg: Any): Boolean = when (kind) {
        0 -> !args.containsKey(arg as String)
        else -> !args.containsKey(arg as String)
    }
}
