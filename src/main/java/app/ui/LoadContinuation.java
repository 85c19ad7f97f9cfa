/*
 * Continuation object that stores the progress of HomeScreenKt.resolveChannelGroupLabel and calls
 * that function again, with itself, when resumed.
 */
package app.ui;

import androidx.compose.runtime.State;
import O4.Continuation;
import Q4.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {

    public Object collection;
    public State owner;
    public String key;
    public int result;

    public LoadContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.collection = obj;
        // Setting the sign bit of result with OR keeps any other bits that result already holds.
        this.result |= Integer.MIN_VALUE;
        return HomeScreenKt.resolveChannelGroupLabel(null, null, null, this);
    }
}
