@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// Compose runtime's internal ChangeList under its lost name.
package M

typealias a_2 = androidx.compose.runtime.changelist.ChangeList
