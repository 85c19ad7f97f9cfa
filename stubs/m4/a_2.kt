// Lifecycle's ViewModelProvider.Factory under its lost name.
package m4

typealias a_2 = androidx.lifecycle.ViewModelProvider.Factory
