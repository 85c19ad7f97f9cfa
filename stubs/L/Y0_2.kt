// Compose's State under its lost name.
package L

typealias Y0_2<T> = androidx.compose.runtime.State<T>
