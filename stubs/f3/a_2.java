// Stands in for an R8-merged holder under a lost name; here its member `X`, rememberSaveable(inputs, saver, key, init)
// in its compiled form (a null saver or key takes its default).
package f3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;

import kotlin.jvm.functions.Function0;

public final class a_2 {
    private a_2() {
    }

    public static Object X(Object[] inputs, Saver<Object, ? extends Object> saver, String key, Function0<? extends Object> init,
            Composer composer, int changed) {
        int defaults = (saver == null ? 2 : 0) | (key == null ? 4 : 0);
        return RememberSaveableKt.<Object>rememberSaveable(inputs, saver, key, init, composer, changed, defaults);
    }
}
