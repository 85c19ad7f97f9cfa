@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// kotlinx.coroutines' internal ScopeCoroutine under its lost name.
package m5

typealias s_2 = kotlinx.coroutines.internal.ScopeCoroutine<Any?>
