// Points the lost name Q4.i_2 at kotlin.coroutines.jvm.internal.SuspendLambda, as the compiled suspend lambdas extend
// it: their create takes and gives the continuation as O4.d_2.
package Q4;

public abstract class i_2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements O4.d_2<Object> {
    public i_2(int arity, kotlin.coroutines.Continuation<Object> completion) {
        super(arity, completion);
    }

    public abstract O4.d_2 create(Object value, O4.d_2 completion);

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return create(value, O4.d_2.of(completion));
    }
}
