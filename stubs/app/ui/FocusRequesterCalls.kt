// Compose's FocusRequester.requestFocus() under its lost name `a`, for the loading resets of app.ui
// (HideAfterDelay, LoadingReset) that call it on `b0.l_2` without an import; and FocusRequester itself
// under the name the focus retry (RetryLoadCoroutine) gives it, `Cancellable`, with requestFocus as `request`.
package app.ui

import androidx.compose.ui.focus.FocusRequester

fun FocusRequester.a() = requestFocus()

typealias Cancellable = FocusRequester

fun FocusRequester.request() = requestFocus()
