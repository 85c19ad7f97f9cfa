// Compose's SaverScope and SaveableStateHolder under their lost names.
package U

typealias a_2 = androidx.compose.runtime.saveable.SaverScope
typealias b_2 = androidx.compose.runtime.saveable.SaveableStateHolder
