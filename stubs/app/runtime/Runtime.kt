// Compose runtime's State and DisposableEffectScope under their lost names.
package app.runtime

typealias ActiveSession = androidx.compose.runtime.State<*>

typealias CompositionScope = androidx.compose.runtime.DisposableEffectScope
