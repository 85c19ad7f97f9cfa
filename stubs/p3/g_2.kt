@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// DataStore's internal SimpleActor under its lost name, as DispatchLambda2 kind 14 (its completion handler) reads it.
package p3

typealias g_2 = androidx.datastore.core.SimpleActor<*>
