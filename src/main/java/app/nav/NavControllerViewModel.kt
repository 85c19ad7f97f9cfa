/*
 * Holds string-keyed stores in insertion order; d() calls a() on each value and then empties the
 * map, and toString lists the keys.
 */
package app.nav

import androidx.lifecycle.S_2
import androidx.lifecycle.W_2

class NavControllerViewModel : S_2() {
    val viewModelStores = LinkedHashMap<String, W_2>()

    override fun d() {
        val entries = viewModelStores.values
        for (next in entries) {
            next.a()
        }
        // The map is cleared only after the loop, because changing it while iterating would fail.
        viewModelStores.clear()
    }

    public override fun toString(): String {
        val sb = StringBuilder()
        sb.append("NavControllerViewModel{")
        sb.append(Integer.toHexString(System.identityHashCode(this)))
        sb.append("} ViewModelStores (")
        // The separator goes only between keys, so keys a and b give "(a, b)".
        val keys = viewModelStores.keys.iterator()
        while (keys.hasNext()) {
            sb.append(keys.next())
            if (keys.hasNext()) {
                sb.append(", ")
            }
        }
        sb.append(')')
        val result = sb.toString()
        return result
    }

    companion object {
        @JvmField
        val FACTORY = NavViewModelFactory(0)
    }
}
