// Stands in for the merged disposals of Compose's effects that LambdaDispatcher's copies return (a transition's
// animation and child, a configuration callback, the insets holder), undoing what the effect did, by kind.
package app.ui

import android.content.ComponentCallbacks
import android.content.Context
import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import app.animation.TransitionNode
import app.animation.TransitionRunner
import app.insets.InsetsHolder
import app.viewcompat.InsetsAnimationHelper
import app.viewcompat.InsetsViewHelper

class CompositionScope(private val target: Any?, private val kind: Int, private val value: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            4 -> (target as TransitionRunner).animations.remove(value)
            5 -> (target as TransitionNode).children.remove(value)
            7 -> (target as TransitionNode).animations.remove(value)
            8 -> (target as Context).applicationContext.unregisterComponentCallbacks(value as ComponentCallbacks)
            10 -> {
                val holder = target as InsetsHolder
                val view = value as View
                if (--holder.accessCount == 0) {
                    InsetsViewHelper.setApplyListener(view, null)
                    view.removeOnAttachStateChangeListener(holder.insetsListener)
                    InsetsAnimationHelper.setAnimationCallback(view, null)
                }
            }
        }
    }
}
