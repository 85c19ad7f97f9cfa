package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Sets a screen's state when invoked: kinds 27 and 29 clear it (a dialog's dismiss); kind 0 is a flag that follows the
 * focus it is handed (the player's expanded bottom bar: its buttons row focused). Merged with the
 * account surface's model (ComposeHelpers' toUiModel): its [title], the [first] and [second] media
 * ids, the [name], and whether it [canEdit].
 */
class StateUpdater(private val state: MutableState<*>, private val kind: Int) : () -> Unit, (Boolean) -> Unit {
    var title: String = ""
    var first: String? = null
    var second: String = ""
    var name: String? = null
    var canEdit: Boolean = false

    constructor(title: String, first: String?, second: String, name: String?, canEdit: Boolean) : this(mutableStateOf(null), 0) {
        this.title = title
        this.first = first
        this.second = second
        this.name = name
        this.canEdit = canEdit
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = if (kind == 0) true else null
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(focused: Boolean) {
        (state as MutableState<Any?>).value = focused
    }
}
