// Stands in for runtime-saveable's private SaveableStateHolderImpl and its RegistryHolder under their lost names
// (`f`, `e_2`), as DispatchLambda2 kind 9 (a key's provider) and Q2.j_2 kind 1 (its disposal) use them: the saved
// states by key (`a`) and the registries of the keys shown (`b`); a registry saves its values under its key.
package U

import androidx.compose.runtime.saveable.SaveableStateRegistry

class f {
    @JvmField
    val a: MutableMap<Any?, Any?> = mutableMapOf()

    @JvmField
    val b: MutableMap<Any?, e_2> = mutableMapOf()
}

class e_2(private val key: Any?, private val registry: SaveableStateRegistry) {
    fun saveTo(states: MutableMap<Any?, Any?>) {
        val saved = registry.performSave()
        if (saved.isEmpty()) states.remove(key) else states[key] = saved
    }
}
