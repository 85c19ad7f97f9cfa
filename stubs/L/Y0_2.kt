// Compose's State and CompositionLocal under their lost names (the tree's Kotlin names them without a type argument).
package L

typealias Y0_2 = androidx.compose.runtime.State<*>
typealias I_2 = androidx.compose.runtime.CompositionLocal<*>
