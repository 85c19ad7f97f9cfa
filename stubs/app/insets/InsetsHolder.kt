// Stands in for foundation's internal WindowInsetsHolder: its access count and its insets listener (LambdaDispatcher
// selector 27).
package app.insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsAnimationCompat

class InsetsHolder(val insetsListener: InsetsListener) {
    var accessCount = 0
}

abstract class InsetsListener : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE),
    OnApplyWindowInsetsListener, View.OnAttachStateChangeListener
