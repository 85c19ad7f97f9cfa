// Compose's Android platform pieces that LambdaDispatcher's copies read (selectors 21, 22, 24): ComponentCallbacks under
// its lost name; stand-ins for AndroidUiDispatcher's private lock and frame callbacks, AndroidComposeView's
// ViewTreeOwners and WrappedComposition (internal), and the latter's content lambda.
package app.platform

import android.view.Choreographer
import androidx.compose.runtime.Composition
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

typealias ConfigurationCallbacks = android.content.ComponentCallbacks

class UiDispatcher {
    val lock = Any()
    val frameCallbacks = mutableListOf<Choreographer.FrameCallback>()
}

class ViewTreeOwners(val lifecycleOwner: LifecycleOwner)

class WrappedContent(val composition: Composition) : LifecycleEventObserver {
    var disposed = false
    var content: Any? = null
    var lifecycle: Lifecycle? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            disposed = true
            composition.dispose()
        }
    }
}

/** Stands in for WrappedComposition's content lambda (the holder, its content, the kind). */
class WrappedContentLambda(val holder: WrappedContent, val content: Any?, val kind: Int)
