// Stands in for animation's DeferredAnimation data under its lost name, as DispatchLambda2 kind 6 (an enter/exit
// graphics layer) reads it: a state whose animation `A` holds the current value.
package r

import androidx.compose.runtime.State

abstract class c0_2(@JvmField val A: State<Any?>) : State<Any?>
