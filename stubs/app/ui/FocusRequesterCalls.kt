// Compose's FocusRequester.requestFocus() under its lost name `a`, for the loading resets of app.ui
// (HideAfterDelay, LoadingReset) that call it on `b0.l_2` without an import.
package app.ui

import androidx.compose.ui.focus.FocusRequester

fun FocusRequester.a() = requestFocus()
