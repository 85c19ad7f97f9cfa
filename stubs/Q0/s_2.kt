@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_TYPE_ARGUMENT")

// Compose's PopupLayout (internal) under its lost name.
package Q0

typealias s_2 = androidx.compose.ui.window.PopupLayout
