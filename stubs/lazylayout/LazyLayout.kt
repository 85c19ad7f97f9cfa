@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // LazySaveableStateHolder is foundation's, private to its file
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

// Foundation's lazy-layout names under their lost names: the saveable state holder (StateHolder, as the registry it is), its saver's save
// function (HolderSaver) and restore function over a registry (HolderFactory, kind 1), the interval list's interval.
package lazylayout

import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry

typealias StateHolder = SaveableStateRegistry

typealias Interval = androidx.compose.foundation.lazy.layout.IntervalList.Interval<*>

object HolderSaver {
    val INSTANCE: (Any) -> Any? = { holder -> (holder as LazySaveableStateHolder).performSave().ifEmpty { null } }
}

class HolderFactory(private val registry: SaveableStateRegistry?, val kind: Int) : (Any) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(restored: Any): Any? = LazySaveableStateHolder(registry, restored as Map<String, List<Any?>>)
}
