/*
 * Zero-argument click handler that writes one fixed value into a state, chosen by kind. Kinds 0 to
 * 2 store a Database source and 21 clears the state to null. Kinds 3, 4, 27 and 28 write through
 * helper functions, and most other kinds store a literal true or false. Every kind returns Unit,
 * whatever was written.
 */
package app.auth

import androidx.compose.runtime.MutableState
import app.ui.ChannelTab
import app.ui.setBooleanState2
import app.ui.setFlagValue
import app.util.ListUtil
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * kind is fixed at construction and read on each invoke, so one instance always performs the same
 * write.
 */
class SetStateAction(private val kind: Int, private val state: MutableState<Any?>) : Lambda<Any?>(0), Function0<Any?> {
    /** The form the home screen's media list calls it in (MediaListContent): state first. */
    constructor(state: MutableState<Any?>, kind: Int) : this(kind, state)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                state.value = Database.M3U
            }

            1 -> {
                state.value = Database.XTREAM
            }

            2 -> {
                state.value = Database.TALMEVIO_ACCOUNT
            }

            // Kinds 3 and 4 write through ListUtil.setBoolean instead of assigning state.value
            // directly.
            3 -> {
                ListUtil.setBoolean(state, true)
            }

            4 -> {
                ListUtil.setBoolean(state, false)
            }

            5 -> {
                state.value = true
            }

            6 -> {
                state.value = false
            }

            7 -> {
                state.value = ChannelTab.FULL
            }

            8 -> {
                state.value = true
            }

            9 -> {
                state.value = false
            }

            10 -> {
                state.value = false
            }

            11 -> {
                state.value = true
            }

            12 -> {
                state.value = true
            }

            13 -> {
                state.value = true
            }

            14 -> {
                state.value = false
            }

            15 -> {
                state.value = false
            }

            16 -> {
                state.value = false
            }

            17 -> {
                state.value = false
            }

            18 -> {
                state.value = true
            }

            19 -> {
                state.value = false
            }

            20 -> {
                state.value = false
            }

            21 -> {
                state.value = null
            }

            22 -> {
                state.value = false
            }

            23 -> {
                state.value = false
            }

            24 -> {
                state.value = false
            }

            25 -> {
                state.value = false
            }

            26 -> {
                state.value = true
            }

            // Kind 27 writes false through setBooleanState2 rather than by direct assignment.
            27 -> {
                setBooleanState2(state, false)
            }

            28 -> {
                setFlagValue(state, true)
            }

            else -> {
                // Any kind not matched above falls through here and writes false via setFlagValue,
                // including negative values and values past 28.
                setFlagValue(state, false)
            }
        }
        // Returns Unit so the result fits the Function0<Any?> signature.
        return Unit
    }
}
