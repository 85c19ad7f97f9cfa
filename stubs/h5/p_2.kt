@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// kotlinx.coroutines' internal CompletedExceptionally under its lost name.
package h5

typealias p_2 = kotlinx.coroutines.CompletedExceptionally
