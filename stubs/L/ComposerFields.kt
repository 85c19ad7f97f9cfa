@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PROPERTY_TYPE",
    "EXPOSED_RECEIVER_TYPE")

// Stands in for ComposerImpl's private fields under their lost names, as ActionRunner's kind 13 copy of withReader
// swaps them: the change list writer `L_3` (its change list `b`, implicit root start `e`), the reader `F`, the node
// count overrides `n` and the provider updates `u_2` (read and written through reflection); SlotReader under its lost
// name (`E0_2`).
package L

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.SlotReader
import androidx.compose.runtime.changelist.ChangeList
import androidx.compose.runtime.changelist.ComposerChangeListWriter
import java.lang.reflect.Field

typealias E0_2 = SlotReader

/** A lost class that ActionRunner's kind 13 constructor and ActionDispatcher's (kind 22) take and don't keep; nothing in the tree says more of it. */
class Y_2

private fun field(name: String): Field = ComposerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }

val Composer.L_3: ComposerChangeListWriter get() = field("changeListWriter").get(this) as ComposerChangeListWriter

var Composer.F: SlotReader
    get() = field("reader").get(this) as SlotReader
    set(value) = field("reader").set(this, value)

var Composer.n: IntArray?
    get() = field("nodeCountOverrides").get(this) as IntArray?
    set(value) = field("nodeCountOverrides").set(this, value)

var Composer.u_2: Any?
    get() = field("providerUpdates").get(this)
    set(value) = field("providerUpdates").set(this, value)

var ComposerChangeListWriter.b: ChangeList
    get() = changeList
    set(value) {
        changeList = value
    }

var ComposerChangeListWriter.e: Boolean
    get() = implicitRootStart
    set(value) {
        implicitRootStart = value
    }
