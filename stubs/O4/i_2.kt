// Kotlin's CoroutineContext under its lost name (DispatchLambda2's kind 16 constructor).
package O4

typealias i_2 = kotlin.coroutines.CoroutineContext
