package app.view

import android.view.ViewParent

/**
 * Function reference to [ViewParent.getParent].
 */
internal object ParentGetter {
    /**
     * Unbound reference: takes a ViewParent and returns that parent's own parent.
     */
    val PARENT_GETTER = ViewParent::getParent
}
