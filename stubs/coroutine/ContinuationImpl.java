// Points the lost name coroutine.ContinuationImpl at kotlin.coroutines.jvm.internal.ContinuationImpl.
package coroutine;

public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationImpl(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }
}
