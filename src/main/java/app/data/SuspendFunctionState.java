/*
 * Holds the suspended state of PlaylistStoreKt.replaceEpgEntries, keeping its owner, item list and
 * pending result between resumptions.
 */
package app.data;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendFunctionState extends ContinuationImpl {
    public SharedState owner;
    public Object result;
    public List items;
    public int flags;

    public SuspendFunctionState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit of flags marks a resumption before control re-enters replaceEpgEntries with
        // this object.
        flags |= Integer.MIN_VALUE;
        return PlaylistStoreKt.replaceEpgEntries(null, null, this);
    }
}
