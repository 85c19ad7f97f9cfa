// Compose's FocusRequester under the lost name that the full-screen player's key handler gives it (its `scope`).
package app.scope

typealias JobWrapper = androidx.compose.ui.focus.FocusRequester
