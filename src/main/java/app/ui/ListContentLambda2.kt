/*
 * Holds every argument of one AppUiKt.ListContent call so the composer can repeat it unchanged,
 * with only the change flags recomputed.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.data.ListUiState
import app.math.AppUiKt
import kotlin.jvm.internal.Lambda

/**
 * The six callbacks arrive with their specific action types but are kept in fields typed as plain
 * Function0 or Function1; the casts in invoke hold because each field is only ever set from its
 * matching parameter.
 */
class ListContentLambda2(@JvmField val rows: List<*>, @JvmField val sections: List<*>, @JvmField val expanded: Boolean, @JvmField val state: ListUiState, @JvmField val footers: List<*>,
    @JvmField val label: String, @JvmField val enabled: Boolean, @JvmField val loading: Boolean, @JvmField val hint: String, onRowClick: RowSelectAction,
    onHeaderClick: RowAction, onFooterClick: RowToggleAction, onLongClick: RowSelectAction, onRefresh: RowAction, onDismiss: RowAction, @JvmField val modifier: Modifier,
    @JvmField val changedFlags: Int, @JvmField val defaultFlags: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    @JvmField val onRowClick: Function1<*, *> = onRowClick
    @JvmField val onHeaderClick: Function0<*> = onHeaderClick
    @JvmField val onFooterClick: Function1<*, *> = onFooterClick
    @JvmField val onLongClick: Function1<*, *> = onLongClick
    @JvmField val onRefresh: Function0<*> = onRefresh
    @JvmField val onDismiss: Function0<*> = onDismiss

    override fun invoke(composer: Composer, flags: Int) {
        val changed = updateChangedFlags(changedFlags or 1)
        // Unlike changedFlags, defaultFlags is not ORed with 1 before updateChangedFlags.
        val defaults = updateChangedFlags(defaultFlags)
        AppUiKt.ListContent(rows, sections, expanded, state, footers, label, enabled, loading, hint, onRowClick as RowSelectAction, onHeaderClick as RowAction,
            onFooterClick as RowToggleAction, onLongClick as RowSelectAction, onRefresh as RowAction, onDismiss as RowAction,
            modifier, composer, changed, defaults)
    }
}
