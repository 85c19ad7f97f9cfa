// Stand-ins for Compose internals that LambdaDispatcher's copies read (selectors 6 and 18): PointerInteropFilter's
// touch handler and a press node's interaction source.
package app.input

import android.view.MotionEvent
import androidx.compose.foundation.interaction.MutableInteractionSource

class PressTracker(val source: MutableInteractionSource)

class TouchFilter(val onTouchEvent: (MotionEvent) -> Boolean)
