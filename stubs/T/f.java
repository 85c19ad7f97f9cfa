// Stands in for Compose runtime's internal emptyThreadMap, as SharedState's copy of SnapshotThreadLocal starts from it;
// and `b`, composableLambda(composer, key, block) (tracked), as the compiled bodies make their content lambdas (T.a_2).
package T;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public class f {
    public static final e_2 a = new e_2(new long[0], new Object[0]);

    public static a_2 b(Composer composer, int key, Object block) {
        ComposableLambda lambda = ComposableLambdaKt.composableLambda(composer, key, true, block);
        // The composer keeps one instance of the lambda; its a_2 is kept beside it, so that both stay the same.
        Object kept = composer.rememberedValue();
        if (!(kept instanceof a_2) || ((a_2) kept).lambda != lambda) {
            kept = new a_2(lambda);
            composer.updateRememberedValue(kept);
        }
        return (a_2) kept;
    }
}
