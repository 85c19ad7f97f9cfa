// Stands in for Compose UI's focus modifiers under a lost name (R8 merged them): `a` focusProperties(scope), `c`
// onFocusChanged(block).
package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun a(modifier: Modifier, scope: (FocusProperties) -> Unit): Modifier = modifier.focusProperties(scope)

    fun c(modifier: Modifier, onFocusChanged: (androidx.compose.ui.focus.FocusState) -> Unit): Modifier =
        modifier.onFocusChanged(onFocusChanged)

    /** The same, where the compiled body holds the modifier and the callback as nullable Object types (app.layout.ContentLambda). */
    @JvmName("cOfNullable")
    @Suppress("UNCHECKED_CAST")
    fun c(modifier: Modifier?, onFocusChanged: Any?): Modifier =
        (modifier ?: Modifier).onFocusChanged(onFocusChanged as (FocusState) -> Unit)
}
