// Points the lost name Q4.c_2 at kotlin.coroutines.jvm.internal.ContinuationImpl.
package Q4;

public abstract class c_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public c_2(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }
}
