// Compose's State under its lost name (the tree's Kotlin names it without a type argument).
package L

typealias Y0_2 = androidx.compose.runtime.State<*>
