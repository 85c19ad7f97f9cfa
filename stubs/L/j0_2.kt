// Compose's MutableState under its lost name.
package L

typealias j0_2 = androidx.compose.runtime.MutableState<Any?>
