@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// Compose's internal AndroidViewHolder under its lost name.
package P0

typealias j_2 = androidx.compose.ui.viewinterop.AndroidViewHolder
