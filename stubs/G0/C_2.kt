@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// Compose's TextInputSession, OffsetMapping and the Android text input service's command (private enum) under their
// lost names, as DispatchLambda2 kinds 2, 3 and 17 read them.
package G0

typealias C_2 = androidx.compose.ui.text.input.TextInputSession

typealias p_2 = androidx.compose.ui.text.input.OffsetMapping

typealias y_2 = androidx.compose.ui.text.input.TextInputServiceAndroid.TextInputCommand
