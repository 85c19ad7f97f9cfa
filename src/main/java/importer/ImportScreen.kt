package importer

import androidx.compose.runtime.MutableState

/** The import screen's menu: n1.b_2's kind 12 collapses it before the file picker opens. */
object ImportScreen {
    @JvmStatic
    fun setExpanded(state: MutableState<in Boolean>, expanded: Boolean) {
        state.value = expanded
    }
}
