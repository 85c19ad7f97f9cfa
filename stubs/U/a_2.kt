// Compose's SaverScope under its lost name.
package U

typealias a_2 = androidx.compose.runtime.saveable.SaverScope
