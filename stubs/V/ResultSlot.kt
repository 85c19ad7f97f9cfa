// Stand-ins for Compose's SnapshotStateObserver and its ObservedScopeMap (private to Compose) under the names that
// ActionDispatcher's last kind (the observer's notification pass) gives them: the observer's scope maps, its sending
// flag and its change queue's drain; each map's invalidated scopes and the callback that it hands them to.
package V

import androidx.collection.MutableScatterSet

class ResultGroup(@JvmField val changed: MutableScatterSet<Any?>, @JvmField val callback: (Any?) -> Unit)

abstract class ResultSlot {
    @JvmField
    val observers = ResultGroups()

    @JvmField
    var notifying = false

    /** Takes the queued changes into the maps; true when any scope was invalidated. */
    abstract fun drainChanges(): Boolean

    companion object {
        @JvmStatic
        fun drainChanges(slot: ResultSlot): Boolean = slot.drainChanges()
    }
}

class ResultGroups {
    @JvmField
    var items: Array<Any?> = arrayOfNulls(16)

    @JvmField
    var size = 0
}
