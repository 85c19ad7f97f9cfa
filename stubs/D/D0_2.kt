@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// Foundation's internal LegacyTextFieldState under its lost name (DispatchLambda2 kind 2, the text field's draw).
package D

typealias D0_2 = androidx.compose.foundation.text.LegacyTextFieldState
