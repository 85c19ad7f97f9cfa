package app.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/** Kinds 5 and 6 (the announcement's dismissals, by Back on the main menu and by its button): [key] is kept in [saved]. */
class KeySaveLambda(
    val key: String?,
    val saved: MutableState<String?>,
    val kind: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        saved.value = key
    }
}
