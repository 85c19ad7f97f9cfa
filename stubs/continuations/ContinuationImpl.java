// Points the lost name continuations.ContinuationImpl at kotlin.coroutines.jvm.internal.ContinuationImpl.
package continuations;

public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationImpl(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }
}
