// Stands in for Compose runtime's Snapshot (lost name V.g_2; a sealed class there), its id `d()`, and for
// ReadonlySnapshot (V.f, an internal constructor), as MappedFunction's copies of the nested snapshot factories make
// and register them.
package V

abstract class g_2(val id: Int, val invalid: l_2) {
    fun d(): Int = id
}

class f(id: Int, invalid: l_2, val readObserver: ((Any?) -> Any?)?) : g_2(id, invalid)
