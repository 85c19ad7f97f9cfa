// Stands in for an R8-merged class under a lost name: Media3's package-private RtspDescribeResponse (headers `u`,
// session description `v`) and Compose's Saver of a save and a restore function (`u`, `v`), as the home screen's
// channelSaver and defaultConfig are built (`b_2.W`).
package p3;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class q_2 implements Saver<MutableState<Object>, Object> {
    public final Object u;
    public final Object v;

    public q_2(Object headers, Object sessionDescription) {
        u = headers;
        v = sessionDescription;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object save(SaverScope scope, MutableState<Object> value) {
        return ((Function2<SaverScope, MutableState<Object>, Object>) u).invoke(scope, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public MutableState<Object> restore(Object value) {
        return ((Function1<Object, MutableState<Object>>) v).invoke(value);
    }
}
