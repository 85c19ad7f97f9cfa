@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

// Library members under the lost names that SubtitleUtils' copies call: a MutableIntState's set `j` and get `i`,
// Media3's SubtitleView.setUserDefaultStyle `a` and setUserDefaultTextSize `b`, and kotlinx.coroutines' internal
// ScopeCoroutine.makeCompletingOnce `X` and CompletedExceptionally's cause `a`.
package app.subtitle

import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableIntState
import androidx.media3.ui.SubtitleView
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine

fun MutableIntState.j(value: Int) {
    intValue = value
}

fun IntState.i(): Int = intValue

fun SubtitleView.a() = setUserDefaultStyle()

fun SubtitleView.b() = setUserDefaultTextSize()

fun ScopeCoroutine<*>.X(proposedUpdate: Any?): Any? = makeCompletingOnce(proposedUpdate)

val CompletedExceptionally.a: Throwable get() = cause
