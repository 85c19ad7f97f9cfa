// Stands in for foundation's LazyItemScope under its lost name.
package x

typealias b_2 = androidx.compose.foundation.lazy.LazyItemScope
