@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_TYPE_ARGUMENT")

// activity-compose's ActivityResultLauncherHolder (internal) under its lost name.
package e

typealias a_2 = androidx.activity.compose.ActivityResultLauncherHolder<*>
