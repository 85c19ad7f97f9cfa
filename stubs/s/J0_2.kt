// foundation's ScrollState under its lost name.
package s

typealias J0_2 = androidx.compose.foundation.ScrollState
