// Points the lost name Q4.i_2 at kotlin.coroutines.jvm.internal.SuspendLambda, for Java coroutine bodies that take and
// make their continuations as O4.d_2: the runtime's create(value, completion) hands the body its completion as an O4.d_2
// (itself when it is one, else a continuation that forwards to it), and the bodies it makes are O4.d_2 too.
package Q4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public abstract class i_2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements O4.d_2<Object> {
    public i_2(int arity, O4.d_2 completion) {
        super(arity, completion);
    }

    /** A body handed a completion of Kotlin's type (or none) takes it as an O4.d_2. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public i_2(int arity, Continuation completion) {
        super(arity, completion == null ? null : O4.d_2.of((Continuation<Object>) completion));
    }

    public abstract O4.d_2 create(Object value, O4.d_2 completion);

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Continuation create(Object value, Continuation completion) {
        if (completion instanceof O4.d_2) return create(value, (O4.d_2) completion);
        Continuation<Object> target = (Continuation<Object>) completion;
        return create(value, new O4.d_2<Object>() {
            @Override
            public CoroutineContext getContext() {
                return target.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                target.resumeWith(result);
            }
        });
    }
}
