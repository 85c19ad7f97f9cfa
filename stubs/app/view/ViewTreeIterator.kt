// core's TreeIterator (internal) under its lost name, as ViewDescendantsCollector's copy of ViewGroup.descendants builds
// it over the children: each child, then the views below it, depth first (core's public `descendants`).
package app.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

fun ViewTreeIterator(children: Iterator<View>): Iterator<View> = sequence {
    for (child in children) {
        yield(child)
        if (child is ViewGroup) yieldAll(child.descendants)
    }
}.iterator()
