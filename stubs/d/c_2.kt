@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_TYPE_ARGUMENT")

// activity's Cancellable (internal) under its lost name.
package d

typealias c_2 = androidx.activity.Cancellable
