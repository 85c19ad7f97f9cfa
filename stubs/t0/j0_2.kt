@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_TYPE_ARGUMENT")

// Compose UI's DisposableSaveableStateRegistry (internal) under its lost name.
package t0

typealias j0_2 = androidx.compose.ui.platform.DisposableSaveableStateRegistry
