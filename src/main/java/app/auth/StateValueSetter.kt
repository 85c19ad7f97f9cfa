/*
 * One-argument change handler that stores its argument into a state, with kind choosing how the
 * argument is cast and converted. Most kinds store the String as-is, and kind 18 stores an empty
 * String as null. FieldStatus kinds store its value(), except kind 27, which stores enabled().
 * Kind 6 stores a ChannelTab, and kind 28 and any unmatched kind store a Boolean. An argument of
 * the wrong type throws ClassCastException before the state changes. Every kind returns Unit.
 */
package app.auth

import androidx.compose.runtime.MutableState
import app.input.FieldStatus
import app.ui.ChannelTab
import app.ui.defaultConfig
import kotlin.Function1
import kotlin.jvm.internal.Lambda

/**
 * kind fixes one conversion per instance. The state-first constructor casts any MutableState to
 * MutableState<Any?> without checking its type.
 */
class StateValueSetter(private val kind: Int, private val state: MutableState<Any?>) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /** The form the player's panels call it in (AnimatedVisibilityContent): state first. */
    @Suppress("UNCHECKED_CAST")
    constructor(state: MutableState<*>, kind: Int) : this(kind, state as MutableState<Any?>)

    override fun invoke(p: Any?): Any {
        val arg = p
        when (kind) {
            0 -> {
                state.value = arg as String
                return Unit
            }

            1 -> {
                state.value = arg as String
                return Unit
            }

            2 -> {
                state.value = (arg as String)
                return Unit
            }

            3 -> {
                state.value = (arg as String)
                return Unit
            }

            4 -> {
                state.value = (arg as String)
                return Unit
            }

            5 -> {
                state.value = (arg as String)
                return Unit
            }

            6 -> {
                state.value = (arg as ChannelTab)
                return Unit
            }

            7 -> {
                // Stores the converted value(), not the FieldStatus object itself.
                state.value = (arg as FieldStatus).value()
                return Unit
            }

            8 -> {
                state.value = (arg as FieldStatus).value()
                return Unit
            }

            9 -> {
                state.value = (arg as FieldStatus).value()
                return Unit
            }

            10 -> {
                state.value = (arg as String)
                return Unit
            }

            11 -> {
                state.value = (arg as String)
                return Unit
            }

            12 -> {
                state.value = (arg as FieldStatus).value()
                return Unit
            }

            13 -> {
                state.value = (arg as FieldStatus).value()
                return Unit
            }

            14 -> {
                state.value = (arg as FieldStatus).value()
                return Unit
            }

            15 -> {
                state.value = (arg as FieldStatus).value()
                return Unit
            }

            16 -> {
                state.value = (arg as String)
                return Unit
            }

            17 -> {
                state.value = (arg as String)
                return Unit
            }

            18 -> {
                // Empty text becomes null. Because nothing is trimmed, "" clears the state while "
                // " is stored as is.
                state.value = if ((arg as String).length == 0) null else (arg as String)
                return Unit
            }

            19 -> {
                state.value = (arg as FieldStatus).value()
                return Unit
            }

            20 -> {
                val value = (arg as FieldStatus).value()
                defaultConfig
                state.value = value
                return Unit
            }

            21 -> {
                val arg2 = arg as String
                defaultConfig
                state.value = arg2
                return Unit
            }

            22 -> {
                val arg3 = arg as String
                defaultConfig
                state.value = arg3
                return Unit
            }

            23 -> {
                val arg4 = arg as String
                defaultConfig
                state.value = arg4
                return Unit
            }

            24 -> {
                val arg5 = arg as String
                defaultConfig
                state.value = arg5
                return Unit
            }

            25 -> {
                val arg6 = arg as String
                defaultConfig
                state.value = arg6
                return Unit
            }

            26 -> {
                val arg7 = arg as String
                defaultConfig
                state.value = arg7
                return Unit
            }

            27 -> {
                // Unlike the other FieldStatus kinds, this stores enabled() instead of value().
                val arg8 = (arg as FieldStatus).enabled()
                defaultConfig
                state.value = arg8
                return Unit
            }

            28 -> {
                val arg9 = arg as Boolean
                defaultConfig
                state.value = arg9
                return Unit
            }

            else -> {
                // Reached by every kind past 28 and by negative kinds; a non-Boolean argument
                // throws here.
                val arg10 = arg as Boolean
                defaultConfig
                state.value = arg10
                return Unit
            }
        }
    }
}
