// Stands in for Compose runtime's internal emptyThreadMap, as SharedState's copy of SnapshotThreadLocal starts from it;
// and `b`, composableLambda(composer, key, block) (tracked), as the compiled bodies make their content lambdas.
package T;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public class f {
    public static final e_2 a = new e_2(new long[0], new Object[0]);

    public static ComposableLambda b(Composer composer, int key, Object block) {
        return ComposableLambdaKt.composableLambda(composer, key, true, block);
    }
}
