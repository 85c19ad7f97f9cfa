// Stands in for RecyclerView's package-private members under the names ElementWrapper's copy of ChildHelper reads
// (through androidx.recyclerview.widget.ChildHelperAccess, which lives in RecyclerView's package).
package app.data

import androidx.recyclerview.widget.ChildHelperAccess
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.exceptionLabel(): String = ChildHelperAccess.exceptionLabel(this)

val RecyclerView.mPendingAccessibilityImportanceChange: MutableList<RecyclerView.ViewHolder>
    get() = ChildHelperAccess.pendingImportanceChanges(this)

fun RecyclerView.ViewHolder.isTmpDetached(): Boolean = ChildHelperAccess.isTmpDetached(this)

fun RecyclerView.ViewHolder.shouldIgnore(): Boolean = ChildHelperAccess.shouldIgnore(this)

fun RecyclerView.ViewHolder.addFlags(flags: Int) = ChildHelperAccess.addFlags(this, flags)

var RecyclerView.ViewHolder.flags: Int
    get() = ChildHelperAccess.getFlags(this)
    set(value) = ChildHelperAccess.setFlags(this, value)

var RecyclerView.ViewHolder.pendingAccessibilityState: Int
    get() = ChildHelperAccess.getPendingAccessibilityState(this)
    set(value) = ChildHelperAccess.setPendingAccessibilityState(this, value)

var RecyclerView.ViewHolder.importanceBeforeHidden: Int
    get() = ChildHelperAccess.getImportanceBeforeHidden(this)
    set(value) = ChildHelperAccess.setImportanceBeforeHidden(this, value)
