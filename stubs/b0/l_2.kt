// Stands in for Compose's FocusRequester under its lost name.
package b0

typealias l_2 = androidx.compose.ui.focus.FocusRequester
