// A lost library name: R8's holder of foundation's tap gesture detection; `d` is detectTapGestures with its defaults mask
// (bit 1 onDoubleTap, bit 2 onLongPress left to their defaults), as app.layout's pointer input body calls it.
package t;

import androidx.compose.foundation.gestures.TapGestureDetectorKt;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class i1_2 {
    private i1_2() {}

    public static Object d(PointerInputScope scope, Object onPress, Object onTap, Continuation continuation, int defaults) {
        return TapGestureDetectorKt.detectTapGestures(scope, null, null, (Function3) onPress, (Function1) onTap, continuation);
    }
}
