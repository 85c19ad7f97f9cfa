// Stands in for the runtime-saveable's rememberSaveable under the lost name of the holder R8 merged it
// into: `X` with an optional saver (null: the auto saver), `W` with a saver.
package f3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import kotlin.jvm.functions.Function0;

public final class a_2 {
    private a_2() {
    }

    public static <T> T X(Object[] inputs, Saver<T, ? extends Object> saver, String key, Function0<? extends T> init, Composer composer, int changed) {
        return RememberSaveableKt.rememberSaveable(inputs, saver, key, init, composer, 0, (saver == null ? 2 : 0) | (key == null ? 4 : 0));
    }

    public static <T> T W(Object[] inputs, Saver<T, ? extends Object> saver, Function0<? extends T> init, Composer composer) {
        return RememberSaveableKt.rememberSaveable(inputs, saver, null, init, composer, 0, 4);
    }
}
