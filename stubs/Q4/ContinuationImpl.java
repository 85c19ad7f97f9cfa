// Points the lost name Q4.ContinuationImpl at kotlin.coroutines.jvm.internal.ContinuationImpl.
package Q4;

public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationImpl(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }
}
